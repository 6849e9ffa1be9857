// Stand-in for Minecraft's ServerRecipeManager (not the game): the server's recipes and their lookups.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

public class class_1863 {
	private class_7225.class_7874 field_54637;
	private class_10289 field_54638 = class_10289.method_64700(List.of());

	public class_1863(class_7225.class_7874 registries) {
		this.field_54637 = registries;
	}

	// The reload's apply step: the prepared recipes replace the ones held.
	public void method_20705(class_10289 recipes) {
		this.field_54638 = recipes;
	}

	public <I extends class_9695, T extends class_1860<I>> Optional<class_8786<T>> method_8132(class_3956<T> type, I input, class_1937 level) {
		return input.method_59987() ? Optional.empty() : this.field_54638.method_64699(type, input, level).findFirst();
	}

	public Optional<class_8786<?>> method_8130(class_5321<class_1860<?>> key) {
		return Optional.ofNullable(this.field_54638.method_64696(key));
	}

	@SuppressWarnings("unchecked")
	public <T extends class_1860<?>> class_8786<T> method_59821(class_3956<T> type, class_5321<class_1860<?>> key) {
		class_8786<?> recipe = this.field_54638.method_64696(key);
		return recipe != null && recipe.comp_1933().method_17716() == type ? (class_8786<T>) recipe : null;
	}

	public Collection<class_8786<?>> method_8126() {
		return this.field_54638.method_64695();
	}

	// Each display is numbered by the recipe's place among the loaded recipes.
	public void method_64679(class_5321<class_1860<?>> key, Consumer<class_10297> output) {
		class_8786<?> recipe = this.field_54638.method_64696(key);
		if (recipe == null) {
			return;
		}
		// The number is the recipe's place among the loaded recipes, and all of the recipe's
		// displays share it, whereas Minecraft numbers each display separately.
		int index = new ArrayList<>(this.field_54638.method_64695()).indexOf(recipe);
		List<class_1856> ingredients = recipe.comp_1933().method_61671().method_64675();
		for (class_10295 display : recipe.comp_1933().method_64664()) {
			output.accept(new class_10297(new class_10298(index), display, Optional.of(ingredients)));
		}
	}
}
