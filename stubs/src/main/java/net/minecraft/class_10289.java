// Stand-in for Minecraft's PreparedRecipes (not the game): the loaded recipes by key.
package net.minecraft;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;

public final class class_10289 {
	private final Map<class_5321<class_1860<?>>, class_8786<?>> byKey;

	private class_10289(Map<class_5321<class_1860<?>>, class_8786<?>> byKey) {
		this.byKey = byKey;
	}

	public static class_10289 method_64700(Iterable<class_8786<?>> recipes) {
		Map<class_5321<class_1860<?>>, class_8786<?>> byKey = new LinkedHashMap<>();
		for (class_8786<?> recipe : recipes) {
			byKey.put(recipe.id(), recipe);
		}
		return new class_10289(byKey);
	}

	public Collection<class_8786<?>> method_64695() {
		return Collections.unmodifiableCollection(this.byKey.values());
	}

	public class_8786<?> method_64696(class_5321<class_1860<?>> key) {
		return this.byKey.get(key);
	}

	@SuppressWarnings("unchecked")
	public <I extends class_9695, T extends class_1860<I>> Stream<class_8786<T>> method_64699(class_3956<T> type, I input, class_1937 level) {
		return this.byKey.values().stream()
			.filter(recipe -> recipe.comp_1933().method_17716() == type)
			.map(recipe -> (class_8786<T>) recipe)
			.filter(recipe -> recipe.comp_1933().matches(input, level));
	}
}
