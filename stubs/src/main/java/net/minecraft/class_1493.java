// Stand-in for Minecraft's WolfEntity (not the game): its variant and sound variant, kept in its tracked data.
package net.minecraft;

public class class_1493 extends class_1297 {
	private static final class_2940<class_6880<class_9346>> field_49722 = new class_2940<>();
	private static final class_2940<class_6880<class_10823>> field_57075 = new class_2940<>();

	public class_1493(class_1299<? extends class_1493> type, class_1937 level) {
		super(type, level);
	}

	public void method_58063(class_6880<class_9346> variant) {
		method_5841().method_12778(field_49722, variant);
	}

	public class_6880<class_9346> method_58062() {
		return method_5841().method_12789(field_49722);
	}

	public void method_68132(class_6880<class_10823> soundVariant) {
		method_5841().method_12778(field_57075, soundVariant);
	}

	public class_6880<class_10823> method_68131() {
		return method_5841().method_12789(field_57075);
	}
}
