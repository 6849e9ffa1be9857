// Stand-in for Fabric API's BiomeModification (not Fabric): adds its modifiers to those BiomeModifications keeps.
package net.fabricmc.fabric.api.biome.v1;

import java.util.function.BiConsumer;
import java.util.function.Predicate;

public final class BiomeModification {
	BiomeModification() {
	}

	public BiomeModification add(ModificationPhase phase, Predicate<BiomeSelectionContext> selector,
			BiConsumer<BiomeSelectionContext, BiomeModificationContext> modifier) {
		BiomeModifications.MODIFIERS.add(new BiomeModifications.Modifier(phase, selector, modifier));
		return this;
	}
}
