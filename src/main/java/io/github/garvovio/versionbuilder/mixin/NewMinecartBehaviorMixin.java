/*
 * Replaces the speed returned by class_9879.method_61598 with
 * VersionBuilderSnapshotMinecartMechanics.maxSpeed, computed from the level and the class_1688
 * read through MinecartBehaviorAccessor.
 */
package io.github.garvovio.versionbuilder.mixin;

import io.github.garvovio.versionbuilder.VersionBuilderSnapshotMinecartMechanics;

import net.minecraft.class_3218;
import net.minecraft.class_9879;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_9879.class)
abstract class NewMinecartBehaviorMixin {
	@Inject(method = "method_61598", at = @At("HEAD"), cancellable = true)
	private void versionbuilder$useFallbackMinecartSpeed(class_3218 level, CallbackInfoReturnable<Double> cir) {
		// Setting the return value at HEAD skips the original computation on every call. The cast
		// of this to MinecartBehaviorAccessor depends on that accessor being applied to this
		// instance's class.
		cir.setReturnValue(
				VersionBuilderSnapshotMinecartMechanics.maxSpeed(
						level,
						((MinecartBehaviorAccessor) this).versionbuilder$getMinecart()
				)
		);
	}
}
