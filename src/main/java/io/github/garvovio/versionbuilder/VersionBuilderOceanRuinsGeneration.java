/*
 * At server start, unless the "ocean_ruins" flag is set, empties the biome set of two structure
 * entries so neither is placed in new chunks. applySelection checks the flag before reading the
 * registry. It then passes each looked-up entry to disableFutureGeneration, which rewrites that
 * entry's settings in place through the StructureAccessor mixin.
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

public final class VersionBuilderOceanRuinsGeneration {
	private VersionBuilderOceanRuinsGeneration() {
	}

	public static void register() {
		ServerLifecycleEvents.SERVER_STARTING.register(VersionBuilderOceanRuinsGeneration::applySelection);
	}

	private static void applySelection(MinecraftServer server) {
		if (VersionBuilderRuntimeState.isEnabled("ocean_ruins")) {
			return;
		}

		class_2378<class_3195> structures = server.method_30611().method_30530(class_7924.field_41246);
		disableFutureGeneration(structures.method_29107(class_7058.field_37180));
		disableFutureGeneration(structures.method_29107(class_7058.field_37181));
	}

	// An empty biome set keeps the structure out of newly generated chunks.
	private static void disableFutureGeneration(class_3195 structure) {
		// A key with no entry is skipped, so one missing entry does not stop the other from being
		// disabled.
		if (structure == null) {
			return;
		}

		StructureAccessor accessor = (StructureAccessor) structure;
		class_3195.class_7302 settings = accessor.versionbuilder$getSettings();
		class_6885<class_1959> disabledBiomes = class_6885.method_40242(List.of());
		// Only the biome set changes; the remaining three components are copied from the current
		// settings.
		accessor.versionbuilder$setSettings(new class_3195.class_7302(
			disabledBiomes,
			settings.comp_687(),
			settings.comp_688(),
			settings.comp_689()
		));
	}
}
