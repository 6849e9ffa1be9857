/*
 * At server start, unless the "ocean_monuments" flag is set, rewrites one structure entry so that
 * it has no biomes and is placed in no new chunks. register() hooks applySelection to the starting
 * event, and applySelection edits the entry in place through the StructureAccessor mixin, so the
 * flag is read once per start.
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

public final class VersionBuilderOceanMonumentGeneration {
	private VersionBuilderOceanMonumentGeneration() {
	}

	public static void register() {
		ServerLifecycleEvents.SERVER_STARTING.register(VersionBuilderOceanMonumentGeneration::applySelection);
	}

	private static void applySelection(MinecraftServer server) {
		class_2378<class_3195> structures = server.method_30611().method_30530(class_7924.field_41246);
		class_3195 oceanMonument = structures.method_29107(class_7058.field_37179);
		// A missing entry or an enabled flag leaves the settings untouched.
		if (oceanMonument == null || VersionBuilderRuntimeState.isEnabled("ocean_monuments")) {
			return;
		}

		// An empty biome set keeps the structure out of newly generated chunks.
		StructureAccessor accessor = (StructureAccessor) oceanMonument;
		class_3195.class_7302 settings = accessor.versionbuilder$getSettings();
		class_6885<class_1959> disabledBiomes = class_6885.method_40242(List.of());
		// The other three settings components are carried over from the current settings
		// unchanged.
		accessor.versionbuilder$setSettings(new class_3195.class_7302(disabledBiomes, settings.comp_687(), settings.comp_688(), settings.comp_689()));
	}
}
