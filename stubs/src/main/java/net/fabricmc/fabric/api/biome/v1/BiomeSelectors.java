// Stand-in for Fabric API's BiomeSelectors (not Fabric): a biome is "found in" the dimension whose source holds it.
package net.fabricmc.fabric.api.biome.v1;

import java.util.function.Predicate;

import net.minecraft.class_1937;

public final class BiomeSelectors {
	private BiomeSelectors() {
	}

	public static Predicate<BiomeSelectionContext> foundInOverworld() {
		return context -> class_1937.field_25179.equals(context.dimension);
	}

	public static Predicate<BiomeSelectionContext> foundInTheNether() {
		return context -> class_1937.field_25180.equals(context.dimension);
	}
}
