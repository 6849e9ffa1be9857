// Stand-in for Minecraft's ContextType (not the game): the parameters a context map must hold.
package net.minecraft;

import java.util.Set;

public final class class_176 {
	private final Set<class_169<?>> required;

	public class_176(Set<class_169<?>> required) {
		this.required = Set.copyOf(required);
	}

	public Set<class_169<?>> required() {
		return this.required;
	}
}
