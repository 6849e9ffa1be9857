// Stand-in for Minecraft's BiomeSource (not the game): the biomes a level's source can pick.
package net.minecraft;

import java.util.Set;

public abstract class class_1966 {
	public abstract Set<class_6880<class_1959>> method_28443();
}
