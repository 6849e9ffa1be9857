// Stand-in for Minecraft's LootContext (not the game): the parameters a drop is made with.
package net.minecraft;

import java.util.Map;
import java.util.NoSuchElementException;

public class class_47 {
	private final class_3218 level;
	private final Map<class_169<?>, Object> parameters;

	public class_47(class_3218 level, Map<class_169<?>, Object> parameters) {
		this.level = level;
		this.parameters = Map.copyOf(parameters);
	}

	public class_3218 level() {
		return this.level;
	}

	public boolean method_300(class_169<?> parameter) {
		return this.parameters.containsKey(parameter);
	}

	@SuppressWarnings("unchecked")
	public <T> T method_35508(class_169<T> parameter) {
		T value = (T) this.parameters.get(parameter);
		if (value == null) {
			throw new NoSuchElementException(parameter.toString());
		}
		return value;
	}
}
