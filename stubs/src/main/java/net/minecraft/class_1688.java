// Stand-in for Minecraft's AbstractMinecartEntity (not the game): a minecart and the check for its new movement.
package net.minecraft;

public class class_1688 extends class_1297 {
	public class_1688(class_1299<? extends class_1688> type, class_1937 level) {
		super(type, level);
	}

	// Minecart improvements are an experiment, and the stand-in levels enable no experiments.
	public static boolean method_61566(class_1937 level) {
		return false;
	}
}
