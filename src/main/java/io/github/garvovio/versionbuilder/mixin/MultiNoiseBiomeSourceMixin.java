/*
 * After class_4766.method_38167 picks a biome holder for a target point, the result goes to
 * VersionBuilderBiomeSelection.replaceDisabledBiome together with this source's method_28443()
 * collection. Whatever that call returns becomes the final answer.
 */
package io.github.garvovio.versionbuilder.mixin;

import io.github.garvovio.versionbuilder.VersionBuilderBiomeSelection;

import net.minecraft.class_1959;
import net.minecraft.class_1966;
import net.minecraft.class_4766;
import net.minecraft.class_6544;
import net.minecraft.class_6880;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_4766.class)
abstract class MultiNoiseBiomeSourceMixin {
	/**
	 * The RETURN injection keeps the original selection and replaces only its result. Any holder
	 * replaceDisabledBiome returns, including the same one, is used.
	 */
	@Inject(method = "method_38167", at = @At("RETURN"), cancellable = true)
	private void versionbuilder$swapDisabledBiomes(class_6544.class_6553 targetPoint, CallbackInfoReturnable<class_6880<class_1959>> cir) {
		cir.setReturnValue(VersionBuilderBiomeSelection.replaceDisabledBiome(
				cir.getReturnValue(),
				((class_1966) (Object) this).method_28443()
		));
	}
}
