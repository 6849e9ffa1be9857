/*
 * Holds the string keys passed to VersionBuilderRuntimeState.isEnabled, one per profile toggle;
 * the private constructor prevents instances. Of the keys the shown checks read, all but three
 * remove content while off. LEGACY_ORE_GENERATION, REMOVE_MACE and REMOVE_SPEAR work the other way
 * and remove content while on.
 */
package io.github.garvovio.versionbuilder;

public final class VersionBuilderFeatures {
	public static final String ABANDONED_MINESHAFTS = "abandoned_mineshafts";
	public static final String ANCIENT_CITIES = "ancient_cities";
	public static final String ALLAYS = "allays";
	public static final String ARMADILLOS = "armadillos";
	public static final String BASTIONS = "bastions";
	public static final String BASALT_DELTAS = "basalt_deltas";
	public static final String BEES = "bees";
	public static final String BREEZES = "breezes";
	public static final String CAMELS = "camels";
	public static final String CHERRY_GROVES = "cherry_groves";
	public static final String CLASSIC_SOUNDS = "classic_sounds";
	public static final String COPPER_BLOCKS = "copper_blocks";
	public static final String COPPER_ARMOR = "copper_armor";
	public static final String COPPER_TOOLS = "copper_tools";
	public static final String CRIMSON_FOREST = "crimson_forest";
	public static final String CREAKING_ENTITY = "creaking_entity";
	public static final String DESERT_TEMPLES = "desert_temples";
	/**
	 * VersionBuilderEndCityGeneration reads this at server start, when it decides whether to empty
	 * the End city biome set.
	 */
	public static final String END_CITIES = "end_cities";
	/**
	 * Also gates the elytra item in VersionBuilderDisabledContent.
	 */
	public static final String END_SHIPS = "end_ships";
	public static final String FOSSILS = "fossils";
	public static final String FROGS = "frogs";
	public static final String GOATS = "goats";
	/**
	 * Off also refuses every item whose identifier ends in "_harness".
	 */
	public static final String HAPPY_GHASTS = "happy_ghasts";
	public static final String IGLOOS = "igloos";
	public static final String JUNGLE_TEMPLES = "jungle_temples";
	public static final String OCEAN_MONUMENTS = "ocean_monuments";
	public static final String OCEAN_RUINS = "ocean_ruins";
	/**
	 * Off removes two entity types and refuses any item whose identifier contains "nautilus", plus
	 * one listed item.
	 */
	public static final String NAUTILUSES = "nautiluses";
	public static final String PILLAGER_OUTPOSTS = "pillager_outposts";
	public static final String PALE_FOREST = "pale_forest";
	public static final String PHANTOMS = "phantoms";
	public static final String RUINED_PORTALS = "ruined_portals";
	public static final String SHIPWRECKS = "shipwrecks";
	public static final String SNIFFERS = "sniffers";
	public static final String SOUL_SAND_VALLEY = "soul_sand_valley";
	public static final String SWAMP_HUTS = "swamp_huts";
	public static final String TRAIL_RUINS = "trail_ruins";
	public static final String TRAIL_CHAMBERS = "trail_chambers";
	public static final String VILLAGES = "villages";
	public static final String WARDENS = "wardens";
	public static final String WARPED_FOREST = "warped_forest";
	/**
	 * Off refuses all four items in NETHERITE_MATERIAL_AND_BLOCK_ITEMS, not only blocks.
	 */
	public static final String NETHERITE_BLOCKS_ORE_GEN = "netherite_blocks_ore_gen";
	public static final String NETHERITE_ARMOR = "netherite_armor";
	public static final String NETHERITE_TOOLS = "netherite_tools";
	public static final String NEW_MOB_EGG_TEXTURES = "new_mob_egg_textures";
	public static final String OLD_BLOCK_TEXTURES = "old_block_textures";
	public static final String OLD_MOB_EGG_TEXTURES = "old_mob_egg_textures";
	public static final String OLD_ITEM_TEXTURES = "old_item_textures";
	public static final String OLD_PANORAMA = "old_panorama";
	public static final String OLD_UI_ICONS = "old_ui_icons";
	public static final String LEGACY_COMBAT_TIMING = "legacy_combat_timing";
	/**
	 * Inverted: on refuses items whose identifier contains "deepslate" and the raw metal item set.
	 */
	public static final String LEGACY_ORE_GENERATION = "legacy_ore_generation";
	public static final String MOB_VARIANTS = "mob_variants";
	/**
	 * Inverted like REMOVE_SPEAR: turning it on removes the item.
	 */
	public static final String REMOVE_MACE = "remove_mace";
	public static final String REMOVE_SPEAR = "remove_spear";
	public static final String SNAPSHOT_MINECART_MECHANICS = "snapshot_minecart_mechanics";
	public static final String TOTEM_ITEMS = "totem_items";

	private VersionBuilderFeatures() {
	}
}
