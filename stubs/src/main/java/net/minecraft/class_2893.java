// Stand-in for Minecraft's GenerationStep (not the game): only what Version Builder names.
package net.minecraft;

public final class class_2893 {
	private class_2893() {
	}

	public enum class_2895 {
		field_13172,
		field_13176,
		field_13177
	}
}
