// Stand-in for Minecraft's ContextParameter (not the game): a typed key of a context's parameters.
package net.minecraft;

public final class class_169<T> {
	private final class_2960 id;

	public class_169(class_2960 id) {
		this.id = id;
	}

	@Override
	public String toString() {
		return this.id.toString();
	}
}
