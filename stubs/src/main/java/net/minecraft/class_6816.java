// Stand-in for Minecraft's OrePlacedFeatures (not the game): the placed-feature keys Version Builder names.
package net.minecraft;

/**
 * Only a few of the game's ore placed-feature keys are listed; the game has many more.
 */
public final class class_6816 {
	public static final class_5321<class_6796> field_36068 = of("ore_tuff");
	public static final class_5321<class_6796> field_36070 = of("ore_coal_lower");
	public static final class_5321<class_6796> field_36071 = of("ore_iron_upper");
	public static final class_5321<class_6796> field_36073 = of("ore_iron_small");
	public static final class_5321<class_6796> field_36076 = of("ore_gold_lower");
	public static final class_5321<class_6796> field_36039 = of("ore_redstone_lower");
	public static final class_5321<class_6796> field_45664 = of("ore_diamond_medium");
	public static final class_5321<class_6796> field_36041 = of("ore_diamond_large");
	public static final class_5321<class_6796> field_36042 = of("ore_diamond_buried");
	public static final class_5321<class_6796> field_36044 = of("ore_lapis_buried");
	public static final class_5321<class_6796> field_36047 = of("ore_ancient_debris_large");
	public static final class_5321<class_6796> field_36048 = of("ore_debris_small");

	private class_6816() {
	}

	static class_5321<class_6796> of(String id) {
		return class_5321.method_29179(class_7924.field_41245, class_2960.method_60655("minecraft", id));
	}
}
