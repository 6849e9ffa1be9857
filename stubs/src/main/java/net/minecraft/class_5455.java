// Stand-in for Minecraft's DynamicRegistryManager (not the game): only what Version Builder calls.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public interface class_5455 extends class_7225.class_7874 {
	<E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> key);

	interface class_6890 extends class_5455 {
		static class_6890 of(List<class_2378<?>> registries) {
			Map<class_5321<?>, class_2378<?>> byKey = new LinkedHashMap<>();
			for (class_2378<?> registry : registries) {
				byKey.put(registry.key(), registry);
			}
			return new class_6890() {
				@Override
				@SuppressWarnings("unchecked")
				public <E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> key) {
					class_2378<?> registry = byKey.get(key);
					if (registry == null) {
						throw new IllegalStateException("Missing registry: " + key);
					}
					return (class_2378<E>) registry;
				}
			};
		}
	}
}
