// Stand-in for Minecraft's Identifier (not the game): only what Version Builder calls.
package net.minecraft;

public final class class_2960 {
	private final String namespace;
	private final String path;

	private class_2960(String namespace, String path) {
		this.namespace = namespace;
		this.path = path;
	}

	/**
	 * Accepts any strings; the game's Identifier.of throws on invalid characters.
	 */
	public static class_2960 method_60655(String namespace, String path) {
		return new class_2960(namespace, path);
	}

	public String method_12832() {
		return this.path;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof class_2960 id && id.namespace.equals(this.namespace) && id.path.equals(this.path);
	}

	@Override
	public int hashCode() {
		return 31 * this.namespace.hashCode() + this.path.hashCode();
	}

	@Override
	public String toString() {
		return this.namespace + ":" + this.path;
	}
}
