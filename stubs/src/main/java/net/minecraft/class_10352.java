// Stand-in for Minecraft's ContextParameterMap (not the game): values keyed by context parameter.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_10352 {
	private final Map<class_169<?>, Object> values;

	private class_10352(Map<class_169<?>, Object> values) {
		this.values = Map.copyOf(values);
	}

	public static final class class_10353 {
		private final Map<class_169<?>, Object> values = new HashMap<>();

		public <T> class_10353 method_64970(class_169<T> parameter, T value) {
			this.values.put(parameter, value);
			return this;
		}

		public class_10352 method_64971(class_176 contextType) {
			// Only required parameters are checked here. Minecraft's builder also rejects any
			// parameter the context type does not allow.
			for (class_169<?> parameter : contextType.required()) {
				if (!this.values.containsKey(parameter)) {
					throw new IllegalArgumentException("Missing context parameter " + parameter);
				}
			}
			return new class_10352(this.values);
		}
	}
}
