/*
 * Removes offers from the list that class_3988.method_8264 returns whenever
 * VersionBuilderDisabledContent marks any of the offer's three items as disabled.
 */
package io.github.garvovio.versionbuilder.mixin;

import io.github.garvovio.versionbuilder.VersionBuilderDisabledContent;

import net.minecraft.class_1914;
import net.minecraft.class_1916;
import net.minecraft.class_3988;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_3988.class)
abstract class AbstractVillagerMixin {
	/**
	 * This runs at RETURN and edits the returned list in place with removeIf, so callers get the
	 * same object minus the hidden offers. A null result passes through untouched.
	 */
	@Inject(method = "method_8264", at = @At("RETURN"))
	private void versionbuilder$filterDisabledTrades(CallbackInfoReturnable<class_1916> cir) {
		class_1916 offers = cir.getReturnValue();
		if (offers == null) {
			return;
		}

		offers.removeIf(this::versionbuilder$shouldHideOffer);
	}

	/**
	 * An offer is hidden if method_8250, method_19272 or method_8247 reports disabled. The checks
	 * short-circuit in that order.
	 */
	private boolean versionbuilder$shouldHideOffer(class_1914 offer) {
		return VersionBuilderDisabledContent.isDisabled(offer.method_8250())
				|| VersionBuilderDisabledContent.isDisabled(offer.method_19272())
				|| VersionBuilderDisabledContent.isDisabled(offer.method_8247());
	}
}
