// Stand-in for Minecraft's CowVariants (not the game): the default variant key Version Builder names.
package net.minecraft;

public final class class_10733 {
	public static final class_5321<class_10731> field_56438 = class_5321.method_29179(class_7924.field_56510, class_2960.method_60655("minecraft", "temperate"));

	private class_10733() {
	}
}
