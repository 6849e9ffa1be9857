// Stand-in for Minecraft's CowVariant (not the game): a variant named by its asset id.
package net.minecraft;

public final class class_10731 {
	private final class_2960 assetId;

	public class_10731(class_2960 assetId) {
		this.assetId = assetId;
	}
}
