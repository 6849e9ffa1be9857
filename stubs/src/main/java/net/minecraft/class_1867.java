// Stand-in for Minecraft's ShapelessRecipe (not the game): ingredients in any order make one result.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public final class class_1867 implements class_1860<class_9694> {
	private final class_1799 result;
	private final List<class_1856> ingredients;

	public class_1867(class_1799 result, List<class_1856> ingredients) {
		this.result = result;
		this.ingredients = List.copyOf(ingredients);
	}

	@Override
	public boolean matches(class_9694 input, class_1937 level) {
		List<class_1799> left = new ArrayList<>();
		for (class_1799 stack : input.stacks()) {
			if (!stack.method_7960()) {
				left.add(stack);
			}
		}
		if (left.size() != this.ingredients.size()) {
			return false;
		}
		// Each ingredient takes the first remaining stack it accepts, without backtracking, so
		// ingredients [A or B, A] refuse stacks [A, B], which Minecraft's all-at-once matching
		// accepts.
		for (class_1856 ingredient : this.ingredients) {
			int index = 0;
			while (index < left.size() && !ingredient.test(left.get(index))) {
				index++;
			}
			if (index == left.size()) {
				return false;
			}
			left.remove(index);
		}
		return true;
	}

	@Override
	public class_3956<class_1867> method_17716() {
		return class_3956.field_17545;
	}

	@Override
	public List<class_10295> method_64664() {
		return List.of(new class_10295(new class_10302(this.result)));
	}

	@Override
	public class_9887 method_61671() {
		return new class_9887(this.ingredients);
	}
}
