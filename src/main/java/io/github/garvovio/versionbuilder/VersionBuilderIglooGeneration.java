/*
 * Empties the biome set of one class_3195 registry entry at server start unless the "igloos"
 * feature is enabled; register() adds the SERVER_STARTING listener that does this.
 */
package io.github.garvovio.versionbuilder;

import io.github.garvovio.versionbuilder.mixin.StructureAccessor;

import java.util.List;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.class_1959;
import net.minecraft.class_2378;
import net.minecraft.class_3195;
import net.minecraft.class_6885;
import net.minecraft.class_7058;
import net.minecraft.class_7924;
import net.minecraft.server.MinecraftServer;

public final class VersionBuilderIglooGeneration {
	private VersionBuilderIglooGeneration() {
	}

	public static void register() {
		ServerLifecycleEvents.SERVER_STARTING.register(VersionBuilderIglooGeneration::applySelection);
	}

	private static void applySelection(MinecraftServer server) {
		class_2378<class_3195> structures = server.method_30611().method_30530(class_7924.field_41246);
		class_3195 igloo = structures.method_29107(class_7058.field_37174);
		// The registry lookup runs before the flag check; either a missing entry or an enabled
		// "igloos" flag leaves the settings as they are.
		if (igloo == null || VersionBuilderRuntimeState.isEnabled("igloos")) {
			return;
		}

		StructureAccessor accessor = (StructureAccessor) igloo;
		class_3195.class_7302 settings = accessor.versionbuilder$getSettings();
		class_6885<class_1959> disabledBiomes = class_6885.method_40242(List.of());
		// Only the biome set is swapped; the other three settings values are copied over
		// unchanged.
		accessor.versionbuilder$setSettings(
				new class_3195.class_7302(
						disabledBiomes,
						settings.comp_687(),
						settings.comp_688(),
						settings.comp_689()
				)
		);
	}
}
