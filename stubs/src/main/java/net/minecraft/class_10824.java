// Stand-in for Minecraft's WolfSoundVariants (not the game): the default variant key Version Builder names.
package net.minecraft;

public final class class_10824 {
	public static final class_5321<class_10823> field_57080 = class_5321.method_29179(class_7924.field_57110, class_2960.method_60655("minecraft", "classic"));

	private class_10824() {
	}
}
