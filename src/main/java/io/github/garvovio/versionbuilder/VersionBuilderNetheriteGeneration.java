/*
 * When the "netherite_blocks_ore_gen" flag is off, removes two placed features from the generation
 * settings of every Nether biome. register() adds a Fabric biome modification in the removals
 * phase. The flag is checked inside the modifier, so it sees the value held when the modification
 * runs, not when register() is called.
 */
package io.github.garvovio.versionbuilder;

import java.util.List;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.fabricmc.fabric.api.biome.v1.ModificationPhase;
import net.minecraft.class_2893;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_6796;
import net.minecraft.class_6816;

public final class VersionBuilderNetheriteGeneration {
	private static final List<class_5321<class_6796>> REMOVED_NETHERITE_FEATURES = List.of(
		class_6816.field_36047,
		class_6816.field_36048
	);

	private VersionBuilderNetheriteGeneration() {
	}

	public static void register() {
		BiomeModifications.create(class_2960.method_60655("versionbuilder", "netherite_ore_generation"))
			.add(
				ModificationPhase.REMOVALS,
				BiomeSelectors.foundInTheNether(),
				(selectionContext, modificationContext) -> {
					if (VersionBuilderRuntimeState.isEnabled("netherite_blocks_ore_gen")) {
						return;
					}

					// Each listed key is removed at the same single generation step.
					for (class_5321<class_6796> featureKey : REMOVED_NETHERITE_FEATURES) {
						modificationContext.getGenerationSettings().removeFeature(
							class_2893.class_2895.field_13177,
							featureKey
						);
					}
				}
			);
	}
}
