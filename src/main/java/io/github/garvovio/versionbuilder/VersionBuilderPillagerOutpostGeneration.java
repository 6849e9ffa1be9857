/*
 * On each server start, unless the "pillager_outposts" flag is set, swaps one structure entry's
 * settings for a copy with no biomes, so it stops appearing in chunks generated from then on. The
 * listener that register() installs writes the change in place through the StructureAccessor
 * mixin.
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

public final class VersionBuilderPillagerOutpostGeneration {
	private VersionBuilderPillagerOutpostGeneration() {
	}

	public static void register() {
		ServerLifecycleEvents.SERVER_STARTING.register(VersionBuilderPillagerOutpostGeneration::applySelection);
	}

	private static void applySelection(MinecraftServer server) {
		class_2378<class_3195> structures = server.method_30611().method_30530(class_7924.field_41246);
		class_3195 pillagerOutpost = structures.method_29107(class_7058.field_37168);
		// The registry lookup runs before the flag check; a null entry or an enabled flag returns
		// without changes.
		if (pillagerOutpost == null || VersionBuilderRuntimeState.isEnabled("pillager_outposts")) {
			return;
		}

		// An empty biome set keeps the structure out of newly generated chunks.
		StructureAccessor accessor = (StructureAccessor) pillagerOutpost;
		class_3195.class_7302 settings = accessor.versionbuilder$getSettings();
		class_6885<class_1959> disabledBiomes = class_6885.method_40242(List.of());
		// Rebuilds the settings record with the empty biome set first and the three other
		// components copied as they are.
		accessor.versionbuilder$setSettings(new class_3195.class_7302(disabledBiomes, settings.comp_687(), settings.comp_688(), settings.comp_689()));
	}
}
