// Stand-in for Fabric API's BiomeSelectionContext (not Fabric): the dimension of the biome being modified.
package net.fabricmc.fabric.api.biome.v1;

import net.minecraft.class_1937;
import net.minecraft.class_5321;

public final class BiomeSelectionContext {
	final class_5321<class_1937> dimension;

	BiomeSelectionContext(class_5321<class_1937> dimension) {
		this.dimension = dimension;
	}
}
