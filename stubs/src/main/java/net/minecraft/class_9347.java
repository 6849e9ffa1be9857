// Stand-in for Minecraft's WolfVariants (not the game): the default variant key Version Builder names.
package net.minecraft;

public final class class_9347 {
	public static final class_5321<class_9346> field_51588 = class_5321.method_29179(class_7924.field_49772, class_2960.method_60655("minecraft", "pale"));

	private class_9347() {
	}
}
