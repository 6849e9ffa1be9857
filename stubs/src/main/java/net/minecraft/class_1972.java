// Stand-in for Minecraft's BiomeKeys (not the game): the biome keys Version Builder names, and the end's.
package net.minecraft;

public final class class_1972 {
	public static final class_5321<class_1959> field_9475 = of("dark_forest");
	public static final class_5321<class_1959> field_34470 = of("meadow");
	public static final class_5321<class_1959> field_42720 = of("cherry_grove");
	public static final class_5321<class_1959> field_55052 = of("pale_garden");
	public static final class_5321<class_1959> field_9461 = of("nether_wastes");
	public static final class_5321<class_1959> field_22076 = of("soul_sand_valley");
	public static final class_5321<class_1959> field_22077 = of("crimson_forest");
	public static final class_5321<class_1959> field_22075 = of("warped_forest");
	public static final class_5321<class_1959> field_23859 = of("basalt_deltas");
	public static final class_5321<class_1959> field_9411 = of("the_end");

	private class_1972() {
	}

	private static class_5321<class_1959> of(String id) {
		return class_5321.method_29179(class_7924.field_41236, class_2960.method_60655("minecraft", id));
	}
}
