// Stand-in for Minecraft's RegistryKeys (not the game): the registry keys Version Builder names.
package net.minecraft;

/**
 * Only nine of the game's many registry keys are held here.
 */
public final class class_7924 {
	public static final class_5321<class_2378<class_1937>> field_41223 = of("dimension");
	public static final class_5321<class_2378<class_1959>> field_41236 = of("worldgen/biome");
	public static final class_5321<class_2378<class_6796>> field_41245 = of("worldgen/placed_feature");
	public static final class_5321<class_2378<class_3195>> field_41246 = of("worldgen/structure");
	public static final class_5321<class_2378<class_9346>> field_49772 = of("wolf_variant");
	public static final class_5321<class_2378<class_10823>> field_57110 = of("wolf_sound_variant");
	public static final class_5321<class_2378<class_10586>> field_55883 = of("pig_variant");
	public static final class_5321<class_2378<class_10731>> field_56510 = of("cow_variant");
	public static final class_5321<class_2378<class_10756>> field_56596 = of("chicken_variant");

	private class_7924() {
	}

	private static <T> class_5321<class_2378<T>> of(String id) {
		return class_5321.method_29180(class_2960.method_60655("minecraft", id));
	}
}
