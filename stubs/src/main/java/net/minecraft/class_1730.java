// Stand-in for Minecraft's EnderChestInventory (not the game): a player's 27 ender chest slots.
package net.minecraft;

public class class_1730 extends class_1277 {
	public class_1730() {
		super(27);
	}
}
