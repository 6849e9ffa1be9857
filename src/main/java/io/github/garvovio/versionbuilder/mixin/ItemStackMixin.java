/*
 * For class_1799 instances that pass shouldUseSwordBlocking, a lookup of component type
 * field_56396 through class_9322.method_58694 returns
 * VersionBuilderLegacyCombat.swordBlockingComponent().
 */
package io.github.garvovio.versionbuilder.mixin;

import io.github.garvovio.versionbuilder.VersionBuilderLegacyCombat;

import net.minecraft.class_1799;
import net.minecraft.class_9322;
import net.minecraft.class_9331;
import net.minecraft.class_9334;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_9322.class)
interface ItemStackMixin {
	@Inject(method = "method_58694", at = @At("HEAD"), cancellable = true)
	@SuppressWarnings({"rawtypes", "unchecked"})
	private void versionbuilder$attachLegacySwordBlocking(class_9331 type, CallbackInfoReturnable cir) {
		// The instanceof pattern skips every other implementer of the interface. The raw callback
		// type lets a value of any component type be set.
		if (!((Object) this instanceof class_1799 stack)) {
			return;
		}

		if (type == class_9334.field_56396 && VersionBuilderLegacyCombat.shouldUseSwordBlocking(stack)) {
			cir.setReturnValue(VersionBuilderLegacyCombat.swordBlockingComponent());
		}
	}
}
