// Stand-in for Minecraft's game rule map (not the game): the value stored for each rule a world holds.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_12280 {
	private final Map<class_12279<?>, Object> values = new HashMap<>();

	public boolean method_76164(class_12279<?> rule) {
		return this.values.containsKey(rule);
	}

	public <T> void method_76165(class_12279<T> rule, T value) {
		this.values.put(rule, value);
	}

	@SuppressWarnings("unchecked")
	public <T> T get(class_12279<T> rule) {
		return (T) this.values.get(rule);
	}
}
