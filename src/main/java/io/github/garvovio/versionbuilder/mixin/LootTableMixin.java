/*
 * Wraps the consumer returned by the static class_52.method_332 so disabled stacks are discarded
 * before they reach it.
 */
package io.github.garvovio.versionbuilder.mixin;

import io.github.garvovio.versionbuilder.VersionBuilderDisabledContent;

import java.util.function.Consumer;

import net.minecraft.class_1799;
import net.minecraft.class_3218;
import net.minecraft.class_52;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_52.class)
abstract class LootTableMixin {
	@Inject(method = "method_332", at = @At("RETURN"), cancellable = true)
	private static void versionbuilder$filterDisabledLoot(class_3218 level, Consumer<class_1799> consumer, CallbackInfoReturnable<Consumer<class_1799>> cir) {
		// The returned consumer is captured and replaced by a wrapper. Stacks that
		// VersionBuilderDisabledContent.isDisabled rejects are silently dropped. All others are
		// passed on unchanged and in their original order.
		Consumer<class_1799> downstream = cir.getReturnValue();
		cir.setReturnValue(stack -> {
			if (VersionBuilderDisabledContent.isDisabled(stack)) {
				return;
			}

			downstream.accept(stack);
		});
	}
}
