// Stand-in for Minecraft's MultiNoiseBiomeSource (not the game): picks the biome whose point the host set nearest.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class class_4766 extends class_1966 {
	private final Map<class_6544.class_6553, class_6880<class_1959>> biomes;

	public class_4766(Map<class_6544.class_6553, class_6880<class_1959>> biomes) {
		this.biomes = new LinkedHashMap<>(biomes);
	}

	public class_6880<class_1959> method_38167(class_6544.class_6553 point) {
		class_6880<class_1959> nearest = null;
		long nearestDistance = Long.MAX_VALUE;
		// Scans exact points, and the first one inserted wins a tie; the game matches biome
		// parameter ranges instead.
		for (Map.Entry<class_6544.class_6553, class_6880<class_1959>> entry : this.biomes.entrySet()) {
			long distance = entry.getKey().distanceTo(point);
			if (distance < nearestDistance) {
				nearest = entry.getValue();
				nearestDistance = distance;
			}
		}
		return nearest;
	}

	@Override
	public Set<class_6880<class_1959>> method_28443() {
		return new LinkedHashSet<>(this.biomes.values());
	}
}
