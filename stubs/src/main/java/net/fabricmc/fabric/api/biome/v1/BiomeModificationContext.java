// Stand-in for Fabric API's BiomeModificationContext (not Fabric): edits the biome's own generation settings.
package net.fabricmc.fabric.api.biome.v1;

import net.minecraft.class_1959;
import net.minecraft.class_2893;
import net.minecraft.class_5321;
import net.minecraft.class_6796;

/**
 * Unlike Fabric API, only generation settings are offered, not weather, effects or spawns.
 */
public final class BiomeModificationContext {
	private final GenerationSettingsContext generationSettings;

	BiomeModificationContext(class_1959 biome) {
		this.generationSettings = new GenerationSettingsContext(biome);
	}

	public GenerationSettingsContext getGenerationSettings() {
		return generationSettings;
	}

	public static final class GenerationSettingsContext {
		private final class_1959 biome;

		private GenerationSettingsContext(class_1959 biome) {
			this.biome = biome;
		}

		public boolean removeFeature(class_2893.class_2895 step, class_5321<class_6796> featureKey) {
			return biome.method_30970().features(step).remove(featureKey);
		}
	}
}
