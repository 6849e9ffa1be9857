// Stand-in for Minecraft's IngredientPlacement (not the game): the ingredients a recipe places.
package net.minecraft;

import java.util.List;

public final class class_9887 {
	private final List<class_1856> ingredients;

	public class_9887(List<class_1856> ingredients) {
		this.ingredients = List.copyOf(ingredients);
	}

	public List<class_1856> method_64675() {
		return this.ingredients;
	}
}
