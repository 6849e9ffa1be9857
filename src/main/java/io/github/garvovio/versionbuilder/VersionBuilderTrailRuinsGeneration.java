/*
 * At server start, one entry is fetched from the server's structure registry. Unless the entry is
 * missing or the "trail_ruins" feature is on, its settings are replaced with a copy whose biome
 * set is empty, so newly generated chunks no longer get it. register must be called before the
 * server starts for applySelection to run.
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

public final class VersionBuilderTrailRuinsGeneration {
	private VersionBuilderTrailRuinsGeneration() {
	}

	public static void register() {
		ServerLifecycleEvents.SERVER_STARTING.register(VersionBuilderTrailRuinsGeneration::applySelection);
	}

	private static void applySelection(MinecraftServer server) {
		class_2378<class_3195> structures = server.method_30611().method_30530(class_7924.field_41246);
		class_3195 trailRuins = structures.method_29107(class_7058.field_43326);
		// A missing key returns null here, and the method leaves without touching any settings.
		if (trailRuins == null || VersionBuilderRuntimeState.isEnabled("trail_ruins")) {
			return;
		}

		StructureAccessor accessor = (StructureAccessor) trailRuins;
		class_3195.class_7302 settings = accessor.versionbuilder$getSettings();
		class_6885<class_1959> empty = class_6885.method_40242(List.of());
		// Only the biome set changes. The other three settings components are carried over from
		// the current value.
		accessor.versionbuilder$setSettings(new class_3195.class_7302(
			empty,
			settings.comp_687(),
			settings.comp_688(),
			settings.comp_689()
		));
	}
}
