// Stand-in for Minecraft's CraftingRecipeInput (not the game): a list of crafting-grid stacks.
package net.minecraft;

import java.util.List;

public record class_9694(List<class_1799> stacks) implements class_9695 {
	@Override
	public class_1799 method_59984(int slot) {
		return this.stacks.get(slot);
	}

	@Override
	public int method_59983() {
		return this.stacks.size();
	}
}
