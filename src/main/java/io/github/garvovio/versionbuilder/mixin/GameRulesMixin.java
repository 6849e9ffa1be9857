/*
 * Makes sure class_1928 holds a value for rule field_52614 whenever snapshot minecart mechanics
 * are on. The check runs once after construction and again before every get or set of that rule. A
 * rules object built while the switch was off is therefore filled the first time the rule is
 * touched after it turns on.
 */
package io.github.garvovio.versionbuilder.mixin;

import io.github.garvovio.versionbuilder.VersionBuilderSnapshotMinecartMechanics;

import net.minecraft.class_12279;
import net.minecraft.class_12280;
import net.minecraft.class_1928;
import net.minecraft.class_7699;
import net.minecraft.server.MinecraftServer;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1928.class)
abstract class GameRulesMixin {
	@Shadow
	@Final
	private class_12280 field_9196;

	/**
	 * TAIL is used so the shadowed field_9196 store is already built when the check runs.
	 */
	@Inject(method = "<init>(Lnet/minecraft/class_7699;)V", at = @At("TAIL"))
	private void versionbuilder$addMinecartSpeedRule(class_7699 enabledFeatures, CallbackInfo ci) {
		versionbuilder$ensureMinecartSpeedRule();
	}

	@Inject(method = "method_76185", at = @At("HEAD"))
	private <T> void versionbuilder$ensureMinecartSpeedRuleOnGet(class_12279<T> rule, CallbackInfoReturnable<T> cir) {
		// Reference equality limits the extra check to this one rule; every other rule passes
		// straight through.
		if (rule == class_1928.field_52614) {
			versionbuilder$ensureMinecartSpeedRule();
		}
	}

	@Inject(method = "method_76186", at = @At("HEAD"))
	private <T> void versionbuilder$ensureMinecartSpeedRuleOnSet(class_12279<T> rule, T value, MinecraftServer server, CallbackInfo ci) {
		if (rule == class_1928.field_52614) {
			versionbuilder$ensureMinecartSpeedRule();
		}
	}

	/**
	 * Returns early when the switch is off or the store already holds the rule, so an existing
	 * value is never overwritten. Otherwise it inserts the value that field_52614.method_76156()
	 * supplies.
	 */
	private void versionbuilder$ensureMinecartSpeedRule() {
		if (!VersionBuilderSnapshotMinecartMechanics.isEnabled() || this.field_9196.method_76164(class_1928.field_52614)) {
			return;
		}

		this.field_9196.method_76165(class_1928.field_52614, class_1928.field_52614.method_76156());
	}
}
