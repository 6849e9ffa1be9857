// Stand-in for Minecraft's RecipeType (not the game): a type compared by identity.
package net.minecraft;

public final class class_3956<T extends class_1860<?>> {
	public static final class_3956<class_1867> field_17545 = new class_3956<>("crafting");

	private final String id;

	public class_3956(String id) {
		this.id = id;
	}

	@Override
	public String toString() {
		return this.id;
	}
}
