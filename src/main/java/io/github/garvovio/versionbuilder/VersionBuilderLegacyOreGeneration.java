/*
 * Rewrites overworld ore generation and ore drops while the "legacy_ore_generation" feature is on,
 * with each of the three hooks reading that flag when its event fires. A biome modification
 * removes the ten listed placed features. A chunk-generation hook rewrites each new chunk of one
 * world block by block, using the replacement map and then a name-suffix fallback. A loot hook
 * swaps the drops of four block kinds for a single stack.
 */
package io.github.garvovio.versionbuilder;

import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.fabricmc.fabric.api.biome.v1.ModificationPhase;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerChunkEvents;
import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.minecraft.class_1799;
import net.minecraft.class_181;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2818;
import net.minecraft.class_2893;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_5321;
import net.minecraft.class_6796;
import net.minecraft.class_6816;
import net.minecraft.class_7923;

public final class VersionBuilderLegacyOreGeneration {
	/**
	 * Unlike the fossil hook, here an enabled flag triggers the removal, and only from the
	 * class_2893.class_2895.field_13176 step.
	 */
	private static final List<class_5321<class_6796>> REMOVED_OVERWORLD_ORE_FEATURES = List.of(
			class_6816.field_36068,
			class_6816.field_36070,
			class_6816.field_36071,
			class_6816.field_36073,
			class_6816.field_36076,
			class_6816.field_36039,
			class_6816.field_45664,
			class_6816.field_36041,
			class_6816.field_36042,
			class_6816.field_36044
	);

	/**
	 * Keys are blocks found in a generated chunk, values the blocks written in their place;
	 * Map.ofEntries rejects duplicate keys when the class loads.
	 */
	private static final Map<class_2248, class_2248> LEGACY_STONE_REPLACEMENTS = Map.ofEntries(
			Map.entry(class_2246.field_28888, class_2246.field_10340),
			Map.entry(class_2246.field_29219, class_2246.field_10418),
			Map.entry(class_2246.field_29027, class_2246.field_10212),
			Map.entry(class_2246.field_29221, class_2246.field_27120),
			Map.entry(class_2246.field_29026, class_2246.field_10571),
			Map.entry(class_2246.field_29030, class_2246.field_10080),
			Map.entry(class_2246.field_29220, class_2246.field_10013),
			Map.entry(class_2246.field_29028, class_2246.field_10090),
			Map.entry(class_2246.field_29029, class_2246.field_10442),
			Map.entry(class_2246.field_29224, class_2246.field_10277)
	);

	private VersionBuilderLegacyOreGeneration() {
	}

	public static void register() {
		registerBiomeModifications();
		registerChunkGenerationHook();
		registerLootDropsHook();
		VersionBuilderMod.LOGGER.info("Legacy ore generation hooks registered.");
	}

	private static void registerBiomeModifications() {
		BiomeModifications.create(
				class_2960.method_60655(VersionBuilderMod.MOD_ID, "legacy_ore_generation")
		).add(
				ModificationPhase.REMOVALS,
				BiomeSelectors.foundInOverworld(),
				(selectionContext, biomeContext) -> {
			if (!VersionBuilderRuntimeState.isEnabled("legacy_ore_generation")) {
				return;
			}

			for (class_5321<class_6796> featureKey : REMOVED_OVERWORLD_ORE_FEATURES) {
				biomeContext.getGenerationSettings().removeFeature(class_2893.class_2895.field_13176, featureKey);
			}
		});
	}

	private static void registerChunkGenerationHook() {
		ServerChunkEvents.CHUNK_GENERATE.register(VersionBuilderLegacyOreGeneration::rewriteChunk);
	}

	private static void registerLootDropsHook() {
		LootTableEvents.MODIFY_DROPS.register((lootTable, lootContext, drops) -> {
			if (!VersionBuilderRuntimeState.isEnabled("legacy_ore_generation")) {
				return;
			}

			// Drops with no class_181.field_1224 value have no block state to inspect and are left
			// alone.
			if (!lootContext.method_300(class_181.field_1224)) {
				return;
			}

			class_2680 blockState = lootContext.method_35508(class_181.field_1224);
			class_1799 replacementDrop = class_1799.field_8037;
			// The replacement map turns field_29027 into field_10212, so both give the same drop
			// here; field_29026 and field_10571 pair up the same way.
			if (blockState.method_27852(class_2246.field_10212) || blockState.method_27852(class_2246.field_29027)) {
				replacementDrop = new class_1799(class_2246.field_10212);
			} else if (blockState.method_27852(class_2246.field_10571) || blockState.method_27852(class_2246.field_29026)) {
				replacementDrop = new class_1799(class_2246.field_10571);
			}

			// An empty stack marks every other block state, whose drops are kept as the table
			// produced them.
			if (replacementDrop.method_7960()) {
				return;
			}

			// Everything the table produced is discarded, so the result is exactly one new stack.
			drops.clear();
			drops.add(replacementDrop);
		});
	}

	private static void rewriteChunk(class_3218 world, class_2818 chunk) {
		if (!VersionBuilderRuntimeState.isEnabled("legacy_ore_generation")) {
			return;
		}

		// Only the world whose key equals class_1937.field_25179 is rewritten; chunks of any other
		// world pass through unchanged.
		if (!world.method_27983().equals(class_1937.field_25179)) {
			return;
		}

		class_2338.class_2339 cursor = new class_2338.class_2339();
		int minBlockX = chunk.method_12004().method_8326();
		int minBlockZ = chunk.method_12004().method_8328();
		boolean changed = false;

		// Every position is visited, from method_31607 up to and including method_31600, across
		// the 16 by 16 columns starting at the chunk's minimum X and Z; for a minimum X of 32, X
		// runs 32 to 47. One mutable cursor is reused for each position.
		for (int y = world.method_31607(); y <= world.method_31600(); y++) {
			for (int localX = 0; localX < 16; localX++) {
				for (int localZ = 0; localZ < 16; localZ++) {
					cursor.method_10103(minBlockX + localX, y, minBlockZ + localZ);
					class_2680 currentState = chunk.method_8320(cursor);
					class_2248 replacementBlock = replacementFor(currentState);
					if (replacementBlock == null) {
						continue;
					}

					chunk.method_12010(cursor, replacementBlock.method_34725(currentState), 0);
					changed = true;
				}
			}
		}

		// method_65063 runs once after the scan, and only if at least one block was replaced.
		if (changed) {
			chunk.method_65063();
		}
	}

	private static class_2248 replacementFor(class_2680 currentState) {
		// The map is consulted before the suffix rule, so a mapped block keeps its own replacement
		// even if its id also ends in "deepslate".
		class_2248 replacementBlock = LEGACY_STONE_REPLACEMENTS.get(currentState.method_26204());
		if (replacementBlock != null) {
			return replacementBlock;
		}

		// Any remaining block whose id ends in "deepslate" falls back to the overworld default stone.
		class_2960 blockId = class_7923.field_41175.method_10221(currentState.method_26204());
		// Only the id path is tested: a path like "x_deepslate" matches, while "deepslate_x" does
		// not and gets null, meaning no change.
		if (blockId != null && blockId.method_12832().endsWith("deepslate")) {
			return class_2246.field_10340;
		}

		return null;
	}
}
