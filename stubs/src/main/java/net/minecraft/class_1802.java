// Stand-in for Minecraft's Items (not the game): the items Version Builder names and the block items of class_2246, registered with their ids.
package net.minecraft;

public final class class_1802 {
	// Air first: the item an empty stack reads as.
	public static final class_1792 field_8162 = blockItem(class_2246.field_10124);

	static {
		// Each block in the block registry at this point gets a class_1747 item under its own id,
		// unlike Minecraft, where some blocks, such as fire, have no item.
		for (class_6880.class_6883<class_2248> block : class_7923.field_41175.entries()) {
			if (block.comp_349() != class_2246.field_10124) {
				blockItem(block.comp_349());
			}
		}
	}

	/**
	 * Only the shield starts with a default component here, while in Minecraft, for example, the
	 * netherite tools and armor carry durability among their default components.
	 */
	public static final class_1792 field_8255 = register("shield", new class_1792(), class_9334.field_56396, new class_10707());
	public static final class_1792 field_8288 = register("totem_of_undying", new class_1792());
	public static final class_1792 field_8614 = register("phantom_membrane", new class_1792());
	public static final class_1792 field_8670 = register("phantom_spawn_egg", new class_1792());
	public static final class_1792 field_8833 = register("elytra", new class_1792());
	public static final class_1792 field_20413 = register("bee_spawn_egg", new class_1792());
	/**
	 * This and the ancient_debris, raw_iron_block, raw_gold_block, sculk_catalyst and sniffer_egg
	 * items are plain class_1792 here, whereas in Minecraft they are block items that place their
	 * blocks.
	 */
	public static final class_1792 field_22018 = register("netherite_block", new class_1792());
	public static final class_1792 field_22019 = register("ancient_debris", new class_1792());
	public static final class_1792 field_22020 = register("netherite_ingot", new class_1792());
	public static final class_1792 field_22021 = register("netherite_scrap", new class_1792());
	public static final class_1792 field_22022 = register("netherite_sword", new class_1792());
	public static final class_1792 field_22023 = register("netherite_shovel", new class_1792());
	public static final class_1792 field_22024 = register("netherite_pickaxe", new class_1792());
	public static final class_1792 field_22025 = register("netherite_axe", new class_1792());
	public static final class_1792 field_22026 = register("netherite_hoe", new class_1792());
	public static final class_1792 field_22027 = register("netherite_helmet", new class_1792());
	public static final class_1792 field_22028 = register("netherite_chestplate", new class_1792());
	public static final class_1792 field_22029 = register("netherite_leggings", new class_1792());
	public static final class_1792 field_22030 = register("netherite_boots", new class_1792());
	public static final class_1792 field_30905 = register("goat_spawn_egg", new class_1792());
	public static final class_1792 field_33400 = register("raw_iron", new class_1792());
	public static final class_1792 field_33402 = register("raw_gold", new class_1792());
	public static final class_1792 field_33505 = register("raw_iron_block", new class_1792());
	public static final class_1792 field_33507 = register("raw_gold_block", new class_1792());
	public static final class_1792 field_37525 = register("sculk_catalyst", new class_1792());
	public static final class_1792 field_37533 = register("tadpole_bucket", new class_1792());
	public static final class_1792 field_37535 = register("frog_spawn_egg", new class_1792());
	public static final class_1792 field_37536 = register("tadpole_spawn_egg", new class_1792());
	public static final class_1792 field_37542 = register("frogspawn", new class_1792());
	public static final class_1792 field_38219 = register("warden_spawn_egg", new class_1792());
	public static final class_1792 field_38419 = register("allay_spawn_egg", new class_1792());
	public static final class_1792 field_39057 = register("goat_horn", new class_1792());
	public static final class_1792 field_40239 = register("camel_spawn_egg", new class_1792());
	public static final class_1792 field_42710 = register("sniffer_spawn_egg", new class_1792());
	public static final class_1792 field_43193 = register("sniffer_egg", new class_1792());
	public static final class_1792 field_47313 = register("breeze_spawn_egg", new class_1792());
	public static final class_1792 field_47830 = register("armadillo_scute", new class_1792());
	public static final class_1792 field_47832 = register("armadillo_spawn_egg", new class_1792());
	public static final class_1792 field_49098 = register("breeze_rod", new class_1792());
	public static final class_1792 field_49814 = register("mace", new class_1792());
	public static final class_1792 field_49821 = register("wind_charge", new class_1792());
	public static final class_1792 field_54624 = register("creaking_spawn_egg", new class_1792());
	public static final class_1792 field_59711 = register("dried_ghast", new class_1792());
	public static final class_1792 field_59728 = register("happy_ghast_spawn_egg", new class_1792());
	public static final class_1792 field_61338 = register("copper_sword", new class_1792());
	public static final class_1792 field_61339 = register("copper_shovel", new class_1792());
	public static final class_1792 field_61340 = register("copper_pickaxe", new class_1792());
	public static final class_1792 field_61341 = register("copper_axe", new class_1792());
	public static final class_1792 field_61342 = register("copper_hoe", new class_1792());
	public static final class_1792 field_61343 = register("copper_helmet", new class_1792());
	public static final class_1792 field_61344 = register("copper_chestplate", new class_1792());
	public static final class_1792 field_61345 = register("copper_leggings", new class_1792());
	public static final class_1792 field_61346 = register("copper_boots", new class_1792());
	public static final class_1792 field_63383 = register("nautilus_spawn_egg", new class_1792());
	public static final class_1792 field_63386 = register("copper_spear", new class_1792());
	public static final class_1792 field_63390 = register("netherite_spear", new class_1792());
	public static final class_1792 field_63394 = register("netherite_nautilus_armor", new class_1792());
	public static final class_1792 field_64377 = register("netherite_horse_armor", new class_1792());
	// Host: items the mod does not name, for the tags and the id-based rules.
	public static final class_1792 IRON_SWORD = register("iron_sword", new class_1792());
	public static final class_1792 IRON_SPEAR = register("iron_spear", new class_1792());
	public static final class_1792 WHITE_HARNESS = register("white_harness", new class_1792());
	public static final class_1792 NAUTILUS_SHELL = register("nautilus_shell", new class_1792());

	private class_1802() {
	}

	private static class_1792 blockItem(class_2248 block) {
		return register(class_7923.field_41175.method_10221(block).method_12832(), new class_1747());
	}

	private static class_1792 register(String id, class_1792 item) {
		class_7923.field_41178.register(class_5321.method_29179(class_7923.field_41178.key(), class_2960.method_60655("minecraft", id)), item);
		return item;
	}

	private static <T> class_1792 register(String id, class_1792 item, class_9331<T> type, T value) {
		item.components().put(type, value);
		return register(id, item);
	}
}
