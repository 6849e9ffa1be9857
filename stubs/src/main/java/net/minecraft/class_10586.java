// Stand-in for Minecraft's PigVariant (not the game): a variant named by its asset id.
package net.minecraft;

public final class class_10586 {
	private final class_2960 assetId;

	public class_10586(class_2960 assetId) {
		this.assetId = assetId;
	}
}
