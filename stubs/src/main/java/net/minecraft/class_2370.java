// Stand-in for Minecraft's SimpleRegistry (not the game): the registry the host fills.
package net.minecraft;

import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_2370<T> implements class_7922<T> {
	private final class_5321<? extends class_2378<T>> key;
	private final Map<class_5321<T>, class_6880.class_6883<T>> entries = new LinkedHashMap<>();
	private final Map<T, class_2960> ids = new IdentityHashMap<>();

	public class_2370(class_5321<? extends class_2378<T>> key) {
		this.key = key;
	}

	@Override
	public class_2960 method_10221(T value) {
		return this.ids.get(value);
	}

	@Override
	public T method_29107(class_5321<T> key) {
		class_6880.class_6883<T> entry = this.entries.get(key);
		return entry == null ? null : entry.comp_349();
	}

	@Override
	public class_6880.class_6883<T> method_46747(class_5321<T> key) {
		class_6880.class_6883<T> entry = this.entries.get(key);
		if (entry == null) {
			throw new IllegalStateException("Missing key in " + this.key + ": " + key);
		}
		return entry;
	}

	@Override
	public class_6880.class_6883<T> register(class_5321<T> key, T value) {
		class_6880.class_6883<T> entry = new class_6880.class_6883<>(key, value);
		// A key registered twice replaces the old entry here, while Minecraft's registry throws on
		// a duplicate key or value.
		this.entries.put(key, entry);
		this.ids.put(value, key.method_29177());
		return entry;
	}

	@Override
	public class_5321<? extends class_2378<T>> key() {
		return this.key;
	}

	@Override
	public Collection<class_6880.class_6883<T>> entries() {
		return this.entries.values();
	}
}
