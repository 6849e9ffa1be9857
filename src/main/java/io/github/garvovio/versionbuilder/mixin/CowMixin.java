package io.github.garvovio.versionbuilder.mixin;

import io.github.garvovio.versionbuilder.VersionBuilderMobVariants;

import net.minecraft.class_10730;
import net.minecraft.class_10731;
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

@Mixin(class_10730.class)
abstract class CowMixin {
	@Shadow
	@Final
	private static class_2940<class_6880<class_10731>> field_56424;

	/**
	 * While variants are off, this stores the level's default cow variant and cancels, ignoring
	 * the argument.
	 */
	@Inject(method = "method_67348", at = @At("HEAD"), cancellable = true)
	private void versionbuilder$forceDefaultCowVariant(class_6880<class_10731> variant, CallbackInfo ci) {
		if (VersionBuilderMobVariants.isEnabled()) {
			return;
		}

		class_10730 cow = (class_10730) (Object) this;
		class_2945 entityData = cow.method_5841();
		entityData.method_12778(field_56424, VersionBuilderMobVariants.defaultCowVariant(cow.method_73183()));
		ci.cancel();
	}

	/**
	 * While variants are off, reads always return the default, whatever entity data holds.
	 */
	@Inject(method = "method_67349", at = @At("HEAD"), cancellable = true)
	private void versionbuilder$useDefaultCowVariant(CallbackInfoReturnable<class_6880<class_10731>> cir) {
		if (VersionBuilderMobVariants.isEnabled()) {
			return;
		}

		class_10730 cow = (class_10730) (Object) this;
		cir.setReturnValue(VersionBuilderMobVariants.defaultCowVariant(cow.method_73183()));
	}
}
