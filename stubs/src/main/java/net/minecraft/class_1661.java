// Stand-in for Minecraft's PlayerInventory (not the game): 36 main slots, 4 armor slots and the off hand; the main hand is slot 0.
package net.minecraft;

// The game's PlayerInventory has its own slot lists; here it shares SimpleInventory's.
public class class_1661 extends class_1277 {
	public static final int OFF_HAND_SLOT = 40;

	private int changeCount;

	public class_1661() {
		super(41);
	}

	@Override
	public void method_5431() {
		this.changeCount++;
	}

	// Host: how often the inventory was marked changed.
	public int changeCount() {
		return this.changeCount;
	}
}
