// Stand-in for Minecraft's WolfVariant (not the game): a variant named by its asset id.
package net.minecraft;

public final class class_9346 {
	private final class_2960 assetId;

	public class_9346(class_2960 assetId) {
		this.assetId = assetId;
	}
}
