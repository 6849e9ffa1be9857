// Stand-in for Minecraft's Registries (not the game): the static registries Version Builder reads.
package net.minecraft;

public final class class_7923 {
	// Empty here: class_2246, class_1802 and class_1299 register their entries in their own static init.
	public static final class_7922<class_2248> field_41175 = new class_2370<>(class_5321.method_29180(class_2960.method_60655("minecraft", "block")));
	public static final class_7922<class_1792> field_41178 = new class_2370<>(class_5321.method_29180(class_2960.method_60655("minecraft", "item")));
	public static final class_7922<class_1299<?>> field_41177 = new class_2370<>(class_5321.method_29180(class_2960.method_60655("minecraft", "entity_type")));

	private class_7923() {
	}
}
