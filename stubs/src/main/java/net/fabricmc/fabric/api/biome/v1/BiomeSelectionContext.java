// Stand-in for Fabric API's BiomeSelectionContext (not Fabric): the biome being modified and its dimension.
package net.fabricmc.fabric.api.biome.v1;

import net.minecraft.class_1937;
import net.minecraft.class_1959;
import net.minecraft.class_5321;

public final class BiomeSelectionContext {
	final class_5321<class_1937> dimension;
	private final class_5321<class_1959> biomeKey;
	private final class_1959 biome;

	BiomeSelectionContext(class_5321<class_1937> dimension, class_5321<class_1959> biomeKey, class_1959 biome) {
		this.dimension = dimension;
		this.biomeKey = biomeKey;
		this.biome = biome;
	}

	public class_5321<class_1959> getBiomeKey() {
		return biomeKey;
	}

	public class_1959 getBiome() {
		return biome;
	}
}
