// Stand-in for Minecraft's TagKey (not the game): a tag whose members the host binds, as loaded tag data would.
package net.minecraft;

import java.util.Collection;
import java.util.List;

public final class class_6862<T> {
	private final class_2960 id;
	private List<T> members;

	public class_6862(class_2960 id) {
		this.id = id;
	}

	public void bind(Collection<T> members) {
		this.members = List.copyOf(members);
	}

	// An unbound tag cannot be resolved.
	public static <T> List<T> members(class_6862<T> tag) {
		if (tag.members == null) {
			throw new IllegalStateException("Tag " + tag + " is not bound");
		}
		return tag.members;
	}

	// Membership of an unbound tag is plainly false.
	public boolean contains(T value) {
		return this.members != null && this.members.contains(value);
	}

	@Override
	public String toString() {
		return "#" + this.id;
	}
}
