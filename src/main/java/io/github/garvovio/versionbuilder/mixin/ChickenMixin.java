/*
 * While VersionBuilderMobVariants.isEnabled() is false, class_1428 entities are pinned to a
 * default variant. The setter writes that default into synced entity data instead of the requested
 * value, and the getter returns it without reading the data. When the switch is on, both hooks
 * return at once and the original code runs unchanged. The default comes from
 * defaultChickenVariant, fed with the entity's method_73183() result.
 */
package io.github.garvovio.versionbuilder.mixin;

import io.github.garvovio.versionbuilder.VersionBuilderMobVariants;

import net.minecraft.class_10756;
import net.minecraft.class_1428;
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

@Mixin(class_1428.class)
abstract class ChickenMixin {
	/**
	 * This static data key holds the variant. It is written directly here because the original
	 * setter body is cancelled.
	 */
	@Shadow
	@Final
	private static class_2940<class_6880<class_10756>> field_56537;

	@Inject(method = "method_67521", at = @At("HEAD"), cancellable = true)
	private void versionbuilder$forceDefaultChickenVariant(class_6880<class_10756> variant, CallbackInfo ci) {
		if (VersionBuilderMobVariants.isEnabled()) {
			return;
		}

		class_1428 chicken = (class_1428) (Object) this;
		class_2945 entityData = chicken.method_5841();
		// The variant argument is discarded and the default is stored in its place. Cancelling
		// then skips the original setter.
		entityData.method_12778(field_56537, VersionBuilderMobVariants.defaultChickenVariant(chicken.method_73183()));
		ci.cancel();
	}

	/**
	 * Returning at HEAD skips the stored data entirely, so a variant saved while the switch was on
	 * stays invisible while it is off.
	 */
	@Inject(method = "method_67522", at = @At("HEAD"), cancellable = true)
	private void versionbuilder$useDefaultChickenVariant(CallbackInfoReturnable<class_6880<class_10756>> cir) {
		if (VersionBuilderMobVariants.isEnabled()) {
			return;
		}

		class_1428 chicken = (class_1428) (Object) this;
		cir.setReturnValue(VersionBuilderMobVariants.defaultChickenVariant(chicken.method_73183()));
	}
}
