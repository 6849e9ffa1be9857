// Stand-in for Minecraft's FeatureSet (not the game): the enabled feature flags, by name.
package net.minecraft;

import java.util.Set;

public final class class_7699 {
	private final Set<String> flags;

	public class_7699(Set<String> flags) {
		this.flags = Set.copyOf(flags);
	}

	public boolean contains(String flag) {
		return this.flags.contains(flag);
	}
}
