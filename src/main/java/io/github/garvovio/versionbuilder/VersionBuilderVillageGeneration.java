/*
 * When the server starts and the "villages" feature is off, five entries are looked up in the
 * server's structure registry. Each one found gets new settings whose biome set is empty. register
 * only attaches the listener, so it must be called before the server starts. applySelection checks
 * the flag once, then passes each lookup result to disableFutureGeneration, which skips nulls.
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

public final class VersionBuilderVillageGeneration {
	private VersionBuilderVillageGeneration() {
	}

	public static void register() {
		ServerLifecycleEvents.SERVER_STARTING.register(VersionBuilderVillageGeneration::applySelection);
	}

	private static void applySelection(MinecraftServer server) {
		if (VersionBuilderRuntimeState.isEnabled("villages")) {
			return;
		}

		class_2378<class_3195> structures = server.method_30611().method_30530(class_7924.field_41246);
		// The five entries are handled one by one. A missing key returns null and is skipped
		// without affecting the others.
		disableFutureGeneration(structures.method_29107(class_7058.field_37187));
		disableFutureGeneration(structures.method_29107(class_7058.field_37188));
		disableFutureGeneration(structures.method_29107(class_7058.field_37189));
		disableFutureGeneration(structures.method_29107(class_7058.field_37190));
		disableFutureGeneration(structures.method_29107(class_7058.field_37191));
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
