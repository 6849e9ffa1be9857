// Stand-in for Minecraft's ServerPlayerEntity (not the game): a player in a server level, with its interaction manager.
package net.minecraft;

public class class_3222 extends class_1657 {
	public final class_3225 field_13974 = new class_3225(this);
	private final class_3441 recipeBook = new class_3441();

	public class_3222(class_3218 level) {
		super(level);
	}

	public class_3218 method_51469() {
		return (class_3218) method_73183();
	}

	public class_3441 recipeBook() {
		return this.recipeBook;
	}

	// Declared here because ServerPlayerMixin injects at the TAIL of class_3222's own method_5773.
	@Override
	public void method_5773() {
		super.method_5773();
	}
}
