// Stand-in for Minecraft's Biome (not the game): a biome and its generation settings.
package net.minecraft;

public final class class_1959 {
	private final class_5485 generationSettings = new class_5485();

	public class_5485 method_30970() {
		return this.generationSettings;
	}
}
