// Stand-in for Minecraft's UndergroundPlacedFeatures (not the game): the placed-feature keys Version Builder names.
package net.minecraft;

public final class class_6812 {
	public static final class_5321<class_6796> field_35982 = class_6816.of("fossil_upper");
	public static final class_5321<class_6796> field_35983 = class_6816.of("fossil_lower");

	private class_6812() {
	}
}
