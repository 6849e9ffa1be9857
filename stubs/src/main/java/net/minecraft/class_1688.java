// Stand-in for Minecraft's AbstractMinecartEntity (not the game): a minecart and the check for its new movement.
package net.minecraft;

public class class_1688 extends class_1297 {
	public class_1688(class_1299<? extends class_1688> type, class_1937 level) {
		super(type, level);
	}

	// Minecart improvements are an experiment: on only where the level's features enable its flag.
	public static boolean method_61566(class_1937 level) {
		return level.method_45162().contains("minecart_improvements");
	}
}
