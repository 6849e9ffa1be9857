// Stand-in for Minecraft's PigVariants (not the game): the default variant key Version Builder names.
package net.minecraft;

public final class class_10588 {
	public static final class_5321<class_10586> field_55699 = class_5321.method_29179(class_7924.field_55883, class_2960.method_60655("minecraft", "temperate"));

	private class_10588() {
	}
}
