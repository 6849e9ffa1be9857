/*
 * At the start of each class_1542 tick, the entity is removed if its stack is disabled, unless its
 * level reports method_8608() true.
 */
package io.github.garvovio.versionbuilder.mixin;

import io.github.garvovio.versionbuilder.VersionBuilderDisabledContent;

import net.minecraft.class_1542;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1542.class)
abstract class ItemEntityMixin {
	@Inject(method = "method_5773", at = @At("HEAD"), cancellable = true)
	private void versionbuilder$discardDisabledDrops(CallbackInfo ci) {
		class_1542 itemEntity = (class_1542) (Object) this;
		// When method_8608() is true, the hook returns and the tick runs unchanged.
		if (itemEntity.method_73183().method_8608()) {
			return;
		}

		if (VersionBuilderDisabledContent.isDisabled(itemEntity.method_6983())) {
			// Cancelling after method_31472 stops the rest of this tick from running for the
			// removed entity.
			itemEntity.method_31472();
			ci.cancel();
		}
	}
}
