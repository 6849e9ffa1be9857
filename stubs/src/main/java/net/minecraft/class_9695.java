// Stand-in for Minecraft's RecipeInput (not the game): the stacks a recipe is matched against.
package net.minecraft;

public interface class_9695 {
	class_1799 method_59984(int slot);

	int method_59983();

	default boolean method_59987() {
		for (int slot = 0; slot < method_59983(); slot++) {
			if (!method_59984(slot).method_7960()) {
				return false;
			}
		}
		return true;
	}
}
