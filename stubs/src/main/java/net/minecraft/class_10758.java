// Stand-in for Minecraft's ChickenVariants (not the game): the default variant key Version Builder names.
package net.minecraft;

public final class class_10758 {
	public static final class_5321<class_10756> field_56550 = class_5321.method_29179(class_7924.field_56596, class_2960.method_60655("minecraft", "temperate"));

	private class_10758() {
	}
}
