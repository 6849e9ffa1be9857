// Stand-in for Minecraft's LootContextParameters (not the game): the parameters Version Builder reads.
package net.minecraft;

public final class class_181 {
	public static final class_169<class_2680> field_1224 = new class_169<>(class_2960.method_60655("minecraft", "block_state"));

	private class_181() {
	}
}
