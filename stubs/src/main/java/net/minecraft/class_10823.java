// Stand-in for Minecraft's WolfSoundVariant (not the game): a variant named by its asset id.
package net.minecraft;

public final class class_10823 {
	private final class_2960 assetId;

	public class_10823(class_2960 assetId) {
		this.assetId = assetId;
	}
}
