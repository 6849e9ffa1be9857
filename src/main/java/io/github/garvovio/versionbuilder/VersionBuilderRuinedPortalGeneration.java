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

public final class VersionBuilderRuinedPortalGeneration {
	private VersionBuilderRuinedPortalGeneration() {
	}

	public static void register() {
		ServerLifecycleEvents.SERVER_STARTING.register(VersionBuilderRuinedPortalGeneration::applySelection);
	}

	/**
	 * One "ruined_portals" flag controls all seven registry entries below.
	 */
	private static void applySelection(MinecraftServer server) {
		if (VersionBuilderRuntimeState.isEnabled("ruined_portals")) {
			return;
		}

		class_2378<class_3195> structures = server.method_30611().method_30530(class_7924.field_41246);
		disableFutureGeneration(structures.method_29107(class_7058.field_37192));
		disableFutureGeneration(structures.method_29107(class_7058.field_37193));
		disableFutureGeneration(structures.method_29107(class_7058.field_37163));
		disableFutureGeneration(structures.method_29107(class_7058.field_37164));
		disableFutureGeneration(structures.method_29107(class_7058.field_37165));
		disableFutureGeneration(structures.method_29107(class_7058.field_37166));
		disableFutureGeneration(structures.method_29107(class_7058.field_37167));
	}

	// An empty biome set keeps the structure out of newly generated chunks.
	private static void disableFutureGeneration(class_3195 structure) {
		// A missing entry is skipped so the remaining variants are still disabled.
		if (structure == null) {
			return;
		}

		StructureAccessor accessor = (StructureAccessor) structure;
		class_3195.class_7302 settings = accessor.versionbuilder$getSettings();
		class_6885<class_1959> disabledBiomes = class_6885.method_40242(List.of());
		// Replaces only the biome set; the other three settings components are kept.
		accessor.versionbuilder$setSettings(new class_3195.class_7302(disabledBiomes, settings.comp_687(), settings.comp_688(), settings.comp_689()));
	}
}
