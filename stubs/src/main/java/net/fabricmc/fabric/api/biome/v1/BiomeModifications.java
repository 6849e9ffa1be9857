// Stand-in for Fabric API's BiomeModifications (not Fabric): keeps each modifier; the stand-in server applies them at start.
package net.fabricmc.fabric.api.biome.v1;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Predicate;

import net.minecraft.class_1937;
import net.minecraft.class_1959;
import net.minecraft.class_2960;
import net.minecraft.class_5321;

public final class BiomeModifications {
	static final List<Modifier> MODIFIERS = new ArrayList<>();

	private BiomeModifications() {
	}

	/**
	 * The id is ignored here; Fabric API uses it to name the modification.
	 */
	public static BiomeModification create(class_2960 id) {
		return new BiomeModification();
	}

	// Host: runs, phase by phase in registration order, each modifier whose selector picks this biome.
	public static void applyModifications(class_5321<class_1937> dimension, class_1959 biome) {
		BiomeSelectionContext selection = new BiomeSelectionContext(dimension);
		BiomeModificationContext modification = new BiomeModificationContext(biome);
		for (ModificationPhase phase : ModificationPhase.values()) {
			for (Modifier modifier : MODIFIERS) {
				if (modifier.phase() == phase && modifier.selector().test(selection)) {
					modifier.modifier().accept(selection, modification);
				}
			}
		}
	}

	record Modifier(ModificationPhase phase, Predicate<BiomeSelectionContext> selector,
			BiConsumer<BiomeSelectionContext, BiomeModificationContext> modifier) {
	}
}
