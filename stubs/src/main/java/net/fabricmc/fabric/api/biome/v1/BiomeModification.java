// Stand-in for Fabric API's BiomeModification (not Fabric): one named set of modifiers.
package net.fabricmc.fabric.api.biome.v1;

import java.util.function.BiConsumer;
import java.util.function.Predicate;

import net.minecraft.class_2960;

public final class BiomeModification {
	private final class_2960 id;

	BiomeModification(class_2960 id) {
		this.id = id;
	}

	public BiomeModification add(ModificationPhase phase, Predicate<BiomeSelectionContext> selector,
			BiConsumer<BiomeSelectionContext, BiomeModificationContext> modifier) {
		BiomeModifications.MODIFIERS.add(new BiomeModifications.Modifier(id, phase, selector, modifier));
		return this;
	}
}
