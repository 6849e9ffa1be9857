// Stand-in for Minecraft's CowEntity (not the game): its variant, kept in its tracked data.
package net.minecraft;

public class class_10730 extends class_1297 {
	private static final class_2940<class_6880<class_10731>> field_56424 = new class_2940<>();

	public class_10730(class_1299<? extends class_10730> type, class_1937 level) {
		super(type, level);
	}

	public void method_67348(class_6880<class_10731> variant) {
		method_5841().method_12778(field_56424, variant);
	}

	public class_6880<class_10731> method_67349() {
		return method_5841().method_12789(field_56424);
	}
}
