/*
 * When the server starts and the "shipwrecks" feature is off, two entries are looked up in the
 * server's structure registry. Each one gets new settings whose biome set is empty. register only
 * attaches the listener, so it must be called before the server starts. applySelection then does
 * the lookup and hands each result to disableFutureGeneration.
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

public final class VersionBuilderShipwreckGeneration {
	private VersionBuilderShipwreckGeneration() {
	}

	public static void register() {
		ServerLifecycleEvents.SERVER_STARTING.register(VersionBuilderShipwreckGeneration::applySelection);
	}

	private static void applySelection(MinecraftServer server) {
		if (VersionBuilderRuntimeState.isEnabled("shipwrecks")) {
			return;
		}

		class_2378<class_3195> structures = server.method_30611().method_30530(class_7924.field_41246);
		// A key absent from the registry gives null, which disableFutureGeneration ignores, so the
		// second entry is still handled.
		disableFutureGeneration(structures.method_29107(class_7058.field_37175));
		disableFutureGeneration(structures.method_29107(class_7058.field_37176));
	}

	private static void disableFutureGeneration(class_3195 structure) {
		if (structure == null) {
			return;
		}

		// An empty biome set keeps the structure out of newly generated chunks.
		StructureAccessor accessor = (StructureAccessor) structure;
		class_3195.class_7302 settings = accessor.versionbuilder$getSettings();
		class_6885<class_1959> empty = class_6885.method_40242(List.of());
		// The settings are replaced whole through the accessor. The three other components are
		// copied unchanged from the current value.
		accessor.versionbuilder$setSettings(new class_3195.class_7302(
			empty,
			settings.comp_687(),
			settings.comp_688(),
			settings.comp_689()
		));
	}
}
