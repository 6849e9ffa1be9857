// Stand-in for Minecraft's SlotDisplayContexts (not the game): the context slot displays resolve in.
package net.minecraft;

import java.util.Set;

public final class class_10363 {
	public static final class_169<class_7225.class_7874> field_54906 = new class_169<>(class_2960.method_60655("minecraft", "registries"));
	public static final class_176 field_54907 = new class_176(Set.of(field_54906));

	private class_10363() {
	}
}
