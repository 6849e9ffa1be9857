// Stand-in for Minecraft's GenerationSettings (not the game): the placed-feature keys of each generation step.
package net.minecraft;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public final class class_5485 {
	private final Map<class_2893.class_2895, List<class_5321<class_6796>>> features = new EnumMap<>(class_2893.class_2895.class);

	public List<class_5321<class_6796>> features(class_2893.class_2895 step) {
		return this.features.computeIfAbsent(step, ignored -> new ArrayList<>());
	}
}
