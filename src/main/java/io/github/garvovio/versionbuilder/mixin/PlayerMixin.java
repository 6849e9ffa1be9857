/*
 * While VersionBuilderLegacyCombat.isEnabled() is true, two head hooks in class_1657 short-circuit
 * their targets with fixed results; when it is false both fall through and the original methods
 * decide.
 */
package io.github.garvovio.versionbuilder.mixin;

import io.github.garvovio.versionbuilder.VersionBuilderLegacyCombat;

import net.minecraft.class_1657;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1657.class)
abstract class PlayerMixin {
    @Inject(method = "method_7261", at = @At("HEAD"), cancellable = true)
    private void versionbuilder$removeAttackCooldown(float adjustTicks, CallbackInfoReturnable<Float> cir) {
        if (VersionBuilderLegacyCombat.isEnabled()) {
            // A constant 1.0F is returned whatever adjustTicks holds, and setting it cancels the
            // original computation.
            cir.setReturnValue(1.0F);
        }
    }

    @Inject(method = "method_75201", at = @At("HEAD"), cancellable = true)
    private void versionbuilder$disableSweepAttacks(boolean strongAttack, boolean sprintKnockback, boolean hasSweepItem, CallbackInfoReturnable<Boolean> cir) {
        if (VersionBuilderLegacyCombat.isEnabled()) {
            // The result is false regardless of the three flags passed in, and the original method
            // body is skipped.
            cir.setReturnValue(false);
        }
    }
}
