// Stand-in for Minecraft's ClientRecipeBook (not the game): the recipe displays the client knows and which are new.
package net.minecraft;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class class_299 {
	private final Map<class_10298, class_10297> field_54810 = new HashMap<>();
	private final Set<class_10298> field_54811 = new HashSet<>();
	private List<class_10297> shown = List.of();

	public void method_64849(class_10297 entry) {
		this.field_54810.put(entry.id(), entry);
	}

	public void highlight(class_10298 id) {
		this.field_54811.add(id);
	}

	public void clear() {
		this.field_54810.clear();
		this.field_54811.clear();
	}

	// Rebuilds what the recipe book screen lists from the known displays.
	public void method_64853() {
		this.shown = List.copyOf(this.field_54810.values());
	}

	public List<class_10297> shown() {
		return this.shown;
	}

	public Set<class_10298> highlighted() {
		return Collections.unmodifiableSet(this.field_54811);
	}
}
