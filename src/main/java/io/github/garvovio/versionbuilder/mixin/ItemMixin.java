/*
 * Lets stacks accepted by VersionBuilderLegacyCombat.shouldUseSwordBlocking act as held-use items.
 * The use hook starts using the hand and returns field_21466, the animation hook returns
 * field_8949, and the duration hook returns 72000. All three apply the same test to the stack, so
 * they switch on and off together. Other stacks reach the original methods unchanged.
 */
package io.github.garvovio.versionbuilder.mixin;

import io.github.garvovio.versionbuilder.VersionBuilderLegacyCombat;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1839;
import net.minecraft.class_1937;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1792.class)
abstract class ItemMixin {
	@Inject(method = "method_7836", at = @At("HEAD"), cancellable = true)
	private void versionbuilder$enableLegacySwordBlocking(class_1937 level, class_1657 player, class_1268 hand, CallbackInfoReturnable<class_1269> cir) {
		// The stack is read from the hand that triggered the use, so the test follows that hand
		// rather than a fixed slot.
		class_1799 stack = player.method_5998(hand);
		if (!VersionBuilderLegacyCombat.shouldUseSwordBlocking(stack)) {
			return;
		}

		// method_6019 runs before the result is set. Setting the return value then cancels the
		// original use logic.
		player.method_6019(hand);
		cir.setReturnValue(class_1269.field_21466);
	}

	@Inject(method = "method_7853", at = @At("HEAD"), cancellable = true)
	private void versionbuilder$useBlockAnimation(class_1799 stack, CallbackInfoReturnable<class_1839> cir) {
		if (VersionBuilderLegacyCombat.shouldUseSwordBlocking(stack)) {
			cir.setReturnValue(class_1839.field_8949);
		}
	}

	@Inject(method = "method_7881", at = @At("HEAD"), cancellable = true)
	private void versionbuilder$keepSwordRaised(class_1799 stack, class_1309 entity, CallbackInfoReturnable<Integer> cir) {
		if (VersionBuilderLegacyCombat.shouldUseSwordBlocking(stack)) {
			// For matching stacks, a fixed 72000 replaces whatever the original method would
			// return.
			cir.setReturnValue(72000);
		}
	}
}
