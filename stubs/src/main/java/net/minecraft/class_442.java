// Stand-in for Minecraft's TitleScreen (not the game): its main buttons; Singleplayer opens world creation.
package net.minecraft;

public class class_442 extends class_437 {
	public class_442() {
		super(class_2561.method_43470("Minecraft"));
	}

	@Override
	protected void method_25426() {
		int x = this.field_22789 / 2 - 100;
		int y = this.field_22790 / 4 + 48;
		method_37063(class_4185.method_46430(class_2561.method_43470("Singleplayer"), button -> this.field_22787.method_1507(new class_525(this)))
			.method_46434(x, y, 200, 20).method_46431());
		// These four buttons do nothing here; in the game they open their screens or quit.
		method_37063(class_4185.method_46430(class_2561.method_43470("Multiplayer"), button -> {
		}).method_46434(x, y + 24, 200, 20).method_46431());
		method_37063(class_4185.method_46430(class_2561.method_43470("Minecraft Realms"), button -> {
		}).method_46434(x, y + 48, 200, 20).method_46431());
		method_37063(class_4185.method_46430(class_2561.method_43470("Options..."), button -> {
		}).method_46434(x, y + 84, 98, 20).method_46431());
		method_37063(class_4185.method_46430(class_2561.method_43470("Quit Game"), button -> {
		}).method_46434(x + 102, y + 84, 98, 20).method_46431());
	}
}
