// Stand-in for Minecraft's PigEntity (not the game): its variant, kept in its tracked data.
package net.minecraft;

public class class_1452 extends class_1297 {
	private static final class_2940<class_6880<class_10586>> field_55679 = new class_2940<>();

	public class_1452(class_1299<? extends class_1452> type, class_1937 level) {
		super(type, level);
	}

	public void method_66298(class_6880<class_10586> variant) {
		method_5841().method_12778(field_55679, variant);
	}

	public class_6880<class_10586> method_66299() {
		return method_5841().method_12789(field_55679);
	}
}
