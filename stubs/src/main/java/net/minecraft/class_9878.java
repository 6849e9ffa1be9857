// Stand-in for Minecraft's MinecartController (not the game): the movement rules of one minecart.
package net.minecraft;

public abstract class class_9878 {
	protected final class_1688 field_52520;

	protected class_9878(class_1688 minecart) {
		this.field_52520 = minecart;
	}

	public abstract double method_61598(class_3218 level);
}
