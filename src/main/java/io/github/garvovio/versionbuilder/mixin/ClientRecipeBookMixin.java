/*
 * Keeps disabled recipe displays out of the client class_299 at two points. method_64849 is
 * cancelled for a rejected entry, and method_64853 first prunes the entry map and then the id set.
 * Both hooks need registry access, taken from the current client level or else the network
 * connection. With neither available, the hooks do nothing.
 */
package io.github.garvovio.versionbuilder.mixin;

import io.github.garvovio.versionbuilder.VersionBuilderDisabledContent;

import java.util.Map;
import java.util.Set;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10297;
import net.minecraft.class_10298;
import net.minecraft.class_299;
import net.minecraft.class_310;
import net.minecraft.class_634;
import net.minecraft.class_638;
import net.minecraft.class_7225;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_299.class)
abstract class ClientRecipeBookMixin {
	/**
	 * Map from id to display entry, pruned by its values.
	 */
	@Shadow
	@Final
	private Map<class_10298, class_10297> field_54810;

	/**
	 * Id set that is cut down to the map's remaining keys after each purge.
	 */
	@Shadow
	@Final
	private Set<class_10298> field_54811;

	/**
	 * Cancelling at HEAD means a rejected entry never reaches the original body.
	 */
	@Inject(method = "method_64849", at = @At("HEAD"), cancellable = true)
	private void versionbuilder$blockDisabledRecipeDisplays(class_10297 displayEntry, CallbackInfo ci) {
		class_7225.class_7874 registries = versionbuilder$registries();
		if (registries != null && VersionBuilderDisabledContent.isDisabledDisplay(displayEntry, registries)) {
			ci.cancel();
		}
	}

	@Inject(method = "method_64853", at = @At("HEAD"))
	private void versionbuilder$purgeDisabledRecipeDisplays(CallbackInfo ci) {
		class_7225.class_7874 registries = versionbuilder$registries();
		if (registries == null) {
			return;
		}

		// The map must be pruned first, because the set is then filtered against the map's keys.
		// Any id absent from the map goes, even one that was never in it. Example: map {a,b,c}
		// with b disabled and set {b,c} ends as map {a,c} and set {c}.
		field_54810.entrySet().removeIf(entry -> VersionBuilderDisabledContent.isDisabledDisplay(entry.getValue(), registries));
		field_54811.removeIf(recipeId -> !field_54810.containsKey(recipeId));
	}

	/**
	 * Uses the level's registries when a level exists and falls back to the connection's. It
	 * returns null when both are null, and callers treat null as "skip filtering".
	 */
	private static class_7225.class_7874 versionbuilder$registries() {
		class_310 minecraft = class_310.method_1551();
		class_638 level = minecraft.field_1687;
		if (level != null) {
			return level.method_30349();
		}

		class_634 connection = minecraft.method_1562();
		return connection != null ? connection.method_29091() : null;
	}
}
