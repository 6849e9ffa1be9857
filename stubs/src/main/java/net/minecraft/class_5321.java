// Stand-in for Minecraft's RegistryKey (not the game): only what Version Builder calls.
package net.minecraft;

public final class class_5321<T> {
	private static final class_2960 ROOT = class_2960.method_60655("minecraft", "root");

	private final class_2960 registry;
	private final class_2960 id;

	/**
	 * Keys are not interned as they are in the game, so equal keys may be distinct objects:
	 * compare them with equals, not ==.
	 */
	private class_5321(class_2960 registry, class_2960 id) {
		this.registry = registry;
		this.id = id;
	}

	public static <T> class_5321<T> method_29179(class_5321<? extends class_2378<T>> registry, class_2960 id) {
		return new class_5321<>(registry.id, id);
	}

	public static <T> class_5321<class_2378<T>> method_29180(class_2960 id) {
		return new class_5321<>(ROOT, id);
	}

	public class_2960 method_29177() {
		return this.id;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof class_5321<?> key && key.registry.equals(this.registry) && key.id.equals(this.id);
	}

	@Override
	public int hashCode() {
		return 31 * this.registry.hashCode() + this.id.hashCode();
	}

	@Override
	public String toString() {
		return "ResourceKey[" + this.registry + " / " + this.id + "]";
	}
}
