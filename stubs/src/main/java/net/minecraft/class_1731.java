// Stand-in for Minecraft's CraftingResultInventory (not the game): the crafting result slot.
package net.minecraft;

public class class_1731 implements class_1263 {
	private class_2371<class_1799> field_7866 = class_2371.method_10213(1, class_1799.field_8037);

	@Override
	public int method_5439() {
		return this.field_7866.size();
	}

	// One slot: every index names it.
	@Override
	public class_1799 method_5438(int slot) {
		return this.field_7866.get(0);
	}

	@Override
	public void method_5447(int slot, class_1799 stack) {
		this.field_7866.set(0, stack);
	}

	@Override
	public void method_5431() {
	}
}
