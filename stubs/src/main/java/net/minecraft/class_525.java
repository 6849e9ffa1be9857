// Stand-in for Minecraft's CreateWorldScreen (not the game): its footer buttons; Cancel returns to the parent.
package net.minecraft;

public class class_525 extends class_437 {
	private final class_437 parent;

	public class_525(class_437 parent) {
		super(class_2561.method_43470("Create New World"));
		this.parent = parent;
	}

	@Override
	protected void method_25426() {
		int y = this.field_22790 - 28;
		// This button's action is empty here; in the game it creates the world.
		method_37063(class_4185.method_46430(class_2561.method_43470("Create New World"), button -> {
		}).method_46434(this.field_22789 / 2 - 155, y, 150, 20).method_46431());
		method_37063(class_4185.method_46430(class_2561.method_43470("Cancel"), button -> method_25419())
			.method_46434(this.field_22789 / 2 + 5, y, 150, 20).method_46431());
	}

	@Override
	public void method_25419() {
		this.field_22787.method_1507(this.parent);
	}
}
