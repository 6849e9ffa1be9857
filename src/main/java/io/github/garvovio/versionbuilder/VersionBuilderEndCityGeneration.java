/*
 * At server start, keeps End cities from generating unless END_CITIES is enabled. This is done by
 * replacing the structure's settings through the StructureAccessor mixin.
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

public final class VersionBuilderEndCityGeneration {
	private VersionBuilderEndCityGeneration() {
	}

	public static void register() {
		// The flag is read here only at server start; changing it later does not affect the
		// structure until the next start.
		ServerLifecycleEvents.SERVER_STARTING.register(VersionBuilderEndCityGeneration::applySelection);
	}

	private static void applySelection(MinecraftServer server) {
		class_2378<class_3195> structures = server.method_30611().method_30530(class_7924.field_41246);
		class_3195 endCity = structures.method_29107(class_7058.field_37184);
		// A missing structure entry is skipped quietly instead of failing startup.
		if (endCity == null || VersionBuilderRuntimeState.isEnabled(VersionBuilderFeatures.END_CITIES)) return;

		// An empty biome list keeps the structure from generating anywhere.
		StructureAccessor accessor = (StructureAccessor) endCity;
		class_3195.class_7302 settings = accessor.versionbuilder$getSettings();
		class_6885<class_1959> disabledBiomes = class_6885.method_40242(List.of());
		// The settings record is rebuilt, not edited: comp_687, comp_688 and comp_689 are copied
		// unchanged and only the biome set is replaced.
		accessor.versionbuilder$setSettings(new class_3195.class_7302(
			disabledBiomes,
			settings.comp_687(),
			settings.comp_688(),
			settings.comp_689()
		));
	}
}
