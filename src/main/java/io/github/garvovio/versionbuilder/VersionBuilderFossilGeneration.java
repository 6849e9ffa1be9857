/*
 * Keeps fossils out of new terrain whenever the "fossils" feature is off, through two paths that
 * both read that flag from VersionBuilderRuntimeState. A Fabric biome modification strips the two
 * listed placed features from overworld biomes. A SERVER_STARTING listener empties the biome set
 * of one entry in the server's class_3195 registry. register() must run during mod initialization
 * so both hooks are in place before the server starts.
 */
package io.github.garvovio.versionbuilder;

import io.github.garvovio.versionbuilder.mixin.StructureAccessor;

import java.util.List;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.fabricmc.fabric.api.biome.v1.ModificationPhase;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.class_1959;
import net.minecraft.class_2378;
import net.minecraft.class_2893;
import net.minecraft.class_2960;
import net.minecraft.class_3195;
import net.minecraft.class_5321;
import net.minecraft.class_6796;
import net.minecraft.class_6812;
import net.minecraft.class_6885;
import net.minecraft.class_7058;
import net.minecraft.class_7924;
import net.minecraft.server.MinecraftServer;

public final class VersionBuilderFossilGeneration {
	private static final List<class_5321<class_6796>> REMOVED_OVERWORLD_FOSSIL_FEATURES = List.of(
			class_6812.field_35982,
			class_6812.field_35983
	);

	private VersionBuilderFossilGeneration() {
	}

	public static void register() {
		registerOverworldFossilRemoval();
		ServerLifecycleEvents.SERVER_STARTING.register(VersionBuilderFossilGeneration::applySelection);
	}

	private static void registerOverworldFossilRemoval() {
		BiomeModifications.create(
				class_2960.method_60655(VersionBuilderMod.MOD_ID, "fossil_generation")
		).add(
				ModificationPhase.REMOVALS,
				BiomeSelectors.foundInOverworld(),
				(selectionContext, biomeContext) -> {
					// Returning early when the feature is enabled leaves biomes untouched, so the
					// removal runs only while "fossils" is off.
					if (VersionBuilderRuntimeState.isEnabled("fossils")) {
						return;
					}

					for (class_5321<class_6796> featureKey : REMOVED_OVERWORLD_FOSSIL_FEATURES) {
						// Both keys are removed from the class_2893.class_2895.field_13172 step of
						// the biome being modified.
						biomeContext.getGenerationSettings().removeFeature(class_2893.class_2895.field_13172, featureKey);
					}
				}
		);
	}

	private static void applySelection(MinecraftServer server) {
		if (VersionBuilderRuntimeState.isEnabled("fossils")) {
			return;
		}

		class_2378<class_3195> structures = server.method_30611().method_30530(class_7924.field_41246);
		// The registry comes from the server's registry manager at startup; a null lookup result
		// is passed on and ignored by disableFutureGeneration.
		disableFutureGeneration(structures.method_29107(class_7058.field_37183));
	}

	private static void disableFutureGeneration(class_3195 structure) {
		if (structure == null) {
			return;
		}

		StructureAccessor accessor = (StructureAccessor) structure;
		class_3195.class_7302 settings = accessor.versionbuilder$getSettings();
		// An empty biome set keeps the structure out of newly generated chunks.
		class_6885<class_1959> disabledBiomes = class_6885.method_40242(List.of());
		// A new settings object takes the empty biome set in first position and copies the other
		// three values from the current settings, so only the biome set changes.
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
