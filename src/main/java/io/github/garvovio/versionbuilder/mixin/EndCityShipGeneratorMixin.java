/*
 * Replaces the second method_43048(int) random call inside method_14687 of the anonymous class
 * class_3342$3.
 */
package io.github.garvovio.versionbuilder.mixin;

import io.github.garvovio.versionbuilder.VersionBuilderRuntimeState;

import net.minecraft.class_5819;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(targets = "net/minecraft/class_3342$3")
abstract class EndCityShipGeneratorMixin {
	/**
	 * With end_ships off and a bound above 1, this returns 1 instead of rolling; a bound of 10,
	 * for example, always yields 1. A bound of 1 or less, or the feature on, uses the real random.
	 */
	@Redirect(method = "method_14687", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_5819;method_43048(I)I", ordinal = 1))
	private int versionbuilder$skipShipRoll(class_5819 random, int bound) {
		if (!VersionBuilderRuntimeState.isEnabled("end_ships") && bound > 1) {
			return 1;
		}
		return random.method_43048(bound);
	}
}
