/*
 * When VersionBuilderMobVariants.isEnabled() is false, both hooks into class_1452 replace variant
 * handling with a default that VersionBuilderMobVariants.defaultPigVariant computes from the
 * entity's method_73183() value. When the flag is true, each hook returns at once and the original
 * method runs unchanged. The write hook stores the default under the shadowed tracked key
 * field_55679 instead of the passed variant, and the read hook returns the default without reading
 * that entry, so the two paths agree whatever the entry holds.
 */
package io.github.garvovio.versionbuilder.mixin;

import io.github.garvovio.versionbuilder.VersionBuilderMobVariants;

import net.minecraft.class_10586;
import net.minecraft.class_1452;
import net.minecraft.class_2940;
import net.minecraft.class_2945;
import net.minecraft.class_6880;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1452.class)
abstract class PigMixin {
    @Shadow
    @Final
    private static class_2940<class_6880<class_10586>> field_55679;

    /**
     * The incoming variant argument is ignored while the flag is off; cancelling after the write
     * stops the original body from overwriting field_55679 with that argument.
     */
    @Inject(method = "method_66298", at = @At("HEAD"), cancellable = true)
    private void versionbuilder$forceDefaultPigVariant(class_6880<class_10586> variant, CallbackInfo ci) {
        if (VersionBuilderMobVariants.isEnabled()) {
            return;
        }

        class_1452 pig = (class_1452)(Object)this;
        class_2945 entityData = pig.method_5841();
        entityData.method_12778(field_55679, VersionBuilderMobVariants.defaultPigVariant(pig.method_73183()));
        ci.cancel();
    }

    @Inject(method = "method_66299", at = @At("HEAD"), cancellable = true)
    private void versionbuilder$useDefaultPigVariant(CallbackInfoReturnable<class_6880<class_10586>> cir) {
        if (VersionBuilderMobVariants.isEnabled()) {
            return;
        }

        class_1452 pig = (class_1452)(Object)this;
        // setReturnValue also cancels, so the original method_66299 body never runs and the
        // default is recomputed on every call.
        cir.setReturnValue(VersionBuilderMobVariants.defaultPigVariant(pig.method_73183()));
    }
}
