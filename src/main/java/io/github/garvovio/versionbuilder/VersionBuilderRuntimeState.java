/*
 * Holds in memory, for the whole process, the set of enabled feature ids and the minecart max
 * speed that the generation classes and stores read. Every method is synchronized on the class.
 * The live set starts as a copy of the defaults, and the speed is always kept within 1 to 1000.
 */
package io.github.garvovio.versionbuilder;

import java.util.HashSet;
import java.util.Set;

public final class VersionBuilderRuntimeState {
	private static final Set<String> DEFAULT_ENABLED_FEATURES = Set.of(
		"abandoned_mineshafts",
		"ancient_cities",
		"allays",
		"armadillos",
		"bastions",
		"basalt_deltas",
		"bees",
		"breezes",
		"camels",
		"cherry_groves",
		"copper_blocks",
		"copper_armor",
		"copper_tools",
		"crimson_forest",
		"creaking_entity",
		"desert_temples",
		"end_cities",
		"end_ships",
		"fossils",
		"frogs",
		"goats",
		"happy_ghasts",
		"igloos",
		"jungle_temples",
		"mob_variants",
		"nautiluses",
		"ocean_monuments",
		"ocean_ruins",
		"pale_forest",
		"pillager_outposts",
		"phantoms",
		"ruined_portals",
		"shipwrecks",
		"sniffers",
		"soul_sand_valley",
		"swamp_huts",
		"trail_ruins",
		"trail_chambers",
		"totem_items",
		"netherite_blocks_ore_gen",
		"netherite_armor",
		"netherite_tools",
		"new_mob_egg_textures",
		"villages",
		"wardens",
		"warped_forest"
	);
	/**
	 * Mutable working copy; DEFAULT_ENABLED_FEATURES itself is immutable and never changes.
	 */
	private static final Set<String> ENABLED_FEATURES = new HashSet<>(DEFAULT_ENABLED_FEATURES);
	private static final int DEFAULT_MINECART_MAX_SPEED = 8;
	private static final int MIN_MINECART_MAX_SPEED = 1;
	private static final int MAX_MINECART_MAX_SPEED = 1000;
	private static int minecartMaxSpeed = DEFAULT_MINECART_MAX_SPEED;

	private VersionBuilderRuntimeState() {
	}

	public static synchronized boolean isEnabled(String featureId) {
		// Uses an exact, case-sensitive match, so an unknown or misspelled id counts as disabled.
		return ENABLED_FEATURES.contains(featureId);
	}

	public static synchronized Set<String> enabledFeatures() {
		// Returns an immutable snapshot, so later changes to the live set do not show through.
		return Set.copyOf(ENABLED_FEATURES);
	}

	public static synchronized Set<String> defaultEnabledFeatures() {
		return DEFAULT_ENABLED_FEATURES;
	}

	public static synchronized void setEnabledFeatures(Set<String> featureIds) {
		ENABLED_FEATURES.clear();
		// Replaces the whole set without checking the ids against the defaults, so unknown ids are
		// kept.
		ENABLED_FEATURES.addAll(featureIds);
	}

	public static synchronized void resetToDefaults() {
		setEnabledFeatures(DEFAULT_ENABLED_FEATURES);
		minecartMaxSpeed = DEFAULT_MINECART_MAX_SPEED;
	}

	public static synchronized int minecartMaxSpeed() {
		return minecartMaxSpeed;
	}

	public static synchronized int defaultMinecartMaxSpeed() {
		return DEFAULT_MINECART_MAX_SPEED;
	}

	public static synchronized void setMinecartMaxSpeed(int speed) {
		minecartMaxSpeed = clampMinecartMaxSpeed(speed);
	}

	public static synchronized int clampMinecartMaxSpeed(int speed) {
		// Clamps into 1 to 1000: 0 becomes 1, 1500 becomes 1000, and 8 stays 8.
		return Math.max(MIN_MINECART_MAX_SPEED, Math.min(MAX_MINECART_MAX_SPEED, speed));
	}
}
