// Stand-in for Minecraft's SimpleInventory (not the game): a fixed number of slots.
package net.minecraft;

public class class_1277 implements class_1263 {
	private final class_2371<class_1799> stacks;

	public class_1277(int size) {
		this.stacks = class_2371.method_10213(size, class_1799.field_8037);
	}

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

	/**
	 * Unlike the game, no listener is notified.
	 */
	@Override
	public void method_5431() {
	}
}
