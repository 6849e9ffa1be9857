/*
 * Applies the same default-forcing as PigMixin to class_1493, for two tracked entries: field_49722
 * holding a class_9346 holder and field_57075 holding a class_10823 holder. When
 * VersionBuilderMobVariants.isEnabled() is false, each write hook stores the default computed from
 * method_73183() and cancels. Each read hook then returns that default without reading the entry.
 * When the flag is true, every hook returns immediately. The defaults come from defaultWolfVariant
 * and defaultWolfSoundVariant respectively.
 */
package io.github.garvovio.versionbuilder.mixin;

import io.github.garvovio.versionbuilder.VersionBuilderMobVariants;

import net.minecraft.class_10823;
import net.minecraft.class_1493;
import net.minecraft.class_2940;
import net.minecraft.class_2945;
import net.minecraft.class_6880;
import net.minecraft.class_9346;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1493.class)
abstract class WolfMixin {
    @Shadow
    @Final
    private static class_2940<class_6880<class_9346>> field_49722;

    @Shadow
    @Final
    private static class_2940<class_6880<class_10823>> field_57075;

    /**
     * The passed variant is discarded, and the cancel stops the original method from writing it
     * over the default just stored.
     */
    @Inject(method = "method_58063", at = @At("HEAD"), cancellable = true)
    private void versionbuilder$forceDefaultWolfVariant(class_6880<class_9346> variant, CallbackInfo ci) {
        if (VersionBuilderMobVariants.isEnabled()) {
            return;
        }

        class_1493 wolf = (class_1493)(Object)this;
        class_2945 entityData = wolf.method_5841();
        entityData.method_12778(field_49722, VersionBuilderMobVariants.defaultWolfVariant(wolf.method_73183()));
        ci.cancel();
    }

    /**
     * The default is recomputed from method_73183() on each call, so callers of method_58062 get
     * it regardless of what field_49722 currently holds.
     */
    @Inject(method = "method_58062", at = @At("HEAD"), cancellable = true)
    private void versionbuilder$useDefaultWolfVariant(CallbackInfoReturnable<class_6880<class_9346>> cir) {
        if (VersionBuilderMobVariants.isEnabled()) {
            return;
        }

        class_1493 wolf = (class_1493)(Object)this;
        cir.setReturnValue(VersionBuilderMobVariants.defaultWolfVariant(wolf.method_73183()));
    }

    /**
     * The second entry follows the same pattern: field_57075 receives the result of
     * defaultWolfSoundVariant, and the argument is dropped.
     */
    @Inject(method = "method_68132", at = @At("HEAD"), cancellable = true)
    private void versionbuilder$forceClassicWolfSoundVariant(class_6880<class_10823> variant, CallbackInfo ci) {
        if (VersionBuilderMobVariants.isEnabled()) {
            return;
        }

        class_1493 wolf = (class_1493)(Object)this;
        class_2945 entityData = wolf.method_5841();
        entityData.method_12778(field_57075, VersionBuilderMobVariants.defaultWolfSoundVariant(wolf.method_73183()));
        ci.cancel();
    }

    /**
     * setReturnValue cancels method_68131, so the field_57075 entry is never read while the flag
     * is off.
     */
    @Inject(method = "method_68131", at = @At("HEAD"), cancellable = true)
    private void versionbuilder$useClassicWolfSoundVariant(CallbackInfoReturnable<class_6880<class_10823>> cir) {
        if (VersionBuilderMobVariants.isEnabled()) {
            return;
        }

        class_1493 wolf = (class_1493)(Object)this;
        cir.setReturnValue(VersionBuilderMobVariants.defaultWolfSoundVariant(wolf.method_73183()));
    }
}
