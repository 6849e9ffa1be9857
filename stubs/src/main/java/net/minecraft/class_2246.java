// Stand-in for Minecraft's Blocks (not the game): the blocks Version Builder names, registered with their ids.
package net.minecraft;

public final class class_2246 {
	public static final class_2248 field_10124 = register("air");
	public static final class_2248 field_10340 = register("stone");
	public static final class_2248 field_28888 = register("deepslate");
	public static final class_2248 field_10418 = register("coal_ore");
	public static final class_2248 field_29219 = register("deepslate_coal_ore");
	public static final class_2248 field_10212 = register("iron_ore");
	public static final class_2248 field_29027 = register("deepslate_iron_ore");
	public static final class_2248 field_27120 = register("copper_ore");
	public static final class_2248 field_29221 = register("deepslate_copper_ore");
	public static final class_2248 field_10571 = register("gold_ore");
	public static final class_2248 field_29026 = register("deepslate_gold_ore");
	public static final class_2248 field_10080 = register("redstone_ore");
	public static final class_2248 field_29030 = register("deepslate_redstone_ore");
	public static final class_2248 field_10013 = register("emerald_ore");
	public static final class_2248 field_29220 = register("deepslate_emerald_ore");
	public static final class_2248 field_10090 = register("lapis_ore");
	public static final class_2248 field_29028 = register("deepslate_lapis_ore");
	public static final class_2248 field_10442 = register("diamond_ore");
	public static final class_2248 field_29029 = register("deepslate_diamond_ore");
	public static final class_2248 field_10277 = register("infested_stone");
	public static final class_2248 field_29224 = register("infested_deepslate");
	// Host: deepslate blocks outside the mod's map, one ending in "deepslate" and one not.
	public static final class_2248 COBBLED_DEEPSLATE = register("cobbled_deepslate");
	public static final class_2248 DEEPSLATE_BRICKS = register("deepslate_bricks");

	private class_2246() {
	}

	/**
	 * Every block here is a plain class_2248 with one state, whereas in Minecraft, for example,
	 * the redstone ores have a lit property and the infested blocks have their own block class.
	 */
	private static class_2248 register(String id) {
		class_2248 block = new class_2248();
		class_7923.field_41175.register(class_5321.method_29179(class_7923.field_41175.key(), class_2960.method_60655("minecraft", id)), block);
		return block;
	}
}
