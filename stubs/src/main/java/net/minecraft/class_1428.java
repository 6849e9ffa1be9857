// Stand-in for Minecraft's ChickenEntity (not the game): its variant, kept in its tracked data.
package net.minecraft;

public class class_1428 extends class_1297 {
	private static final class_2940<class_6880<class_10756>> field_56537 = new class_2940<>();

	public class_1428(class_1299<? extends class_1428> type, class_1937 level) {
		super(type, level);
	}

	public void method_67521(class_6880<class_10756> variant) {
		method_5841().method_12778(field_56537, variant);
	}

	public class_6880<class_10756> method_67522() {
		return method_5841().method_12789(field_56537);
	}
}
