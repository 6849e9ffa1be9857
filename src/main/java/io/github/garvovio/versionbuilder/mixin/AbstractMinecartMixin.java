/*
 * Makes the static class_1688.method_61566 answer from the snapshot-minecart switch instead of its
 * own logic, whatever level is passed.
 */
package io.github.garvovio.versionbuilder.mixin;

import io.github.garvovio.versionbuilder.VersionBuilderSnapshotMinecartMechanics;

import net.minecraft.class_1688;
import net.minecraft.class_1937;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1688.class)
abstract class AbstractMinecartMixin {
	/**
	 * Setting a return value at HEAD cancels the original body, so the level argument is ignored
	 * and each call returns VersionBuilderSnapshotMinecartMechanics.isEnabled().
	 */
	@Inject(method = "method_61566", at = @At("HEAD"), cancellable = true)
	private static void versionbuilder$overrideMinecartMovementMode(class_1937 level, CallbackInfoReturnable<Boolean> cir) {
		cir.setReturnValue(VersionBuilderSnapshotMinecartMechanics.isEnabled());
	}
}
