// Stand-in for Minecraft's ClientPlayNetworkHandler (not the game): the client's connection, its registries and recipe book.
package net.minecraft;

public class class_634 {
	private final class_5455.class_6890 field_25063;
	private final class_299 recipeBook = new class_299();

	public class_634(class_5455.class_6890 registries) {
		this.field_25063 = registries;
	}

	public class_5455.class_6890 method_29091() {
		return this.field_25063;
	}

	public class_299 recipeBook() {
		return this.recipeBook;
	}

	public void method_64555(class_10266 packet) {
		if (packet.comp_3294()) {
			this.recipeBook.clear();
		}
		// No recipe toast is shown here; the game shows one for entries flagged to notify.
		for (class_10266.class_10267 entry : packet.comp_3232()) {
			this.recipeBook.method_64849(entry.comp_3233());
			if (entry.highlight()) {
				this.recipeBook.highlight(entry.comp_3233().id());
			}
		}
		this.recipeBook.method_64853();
	}
}
