// Stand-in for Minecraft's PlayerInventory (not the game): 36 main slots, 4 armor slots and the off hand; the main hand is slot 0.
package net.minecraft;

public class class_1661 implements class_1263 {
	public static final int OFF_HAND_SLOT = 40;

	private final class_2371<class_1799> stacks = class_2371.method_10213(41, class_1799.field_8037);
	private int changeCount;

	@Override
	public int method_5439() {
		return this.stacks.size();
	}

	@Override
	public class_1799 method_5438(int slot) {
		return this.stacks.get(slot);
	}

	@Override
	public void method_5447(int slot, class_1799 stack) {
		this.stacks.set(slot, stack);
	}

	@Override
	public void method_5431() {
		this.changeCount++;
	}

	// Host-side: how often the inventory was marked changed.
	public int changeCount() {
		return this.changeCount;
	}
}
