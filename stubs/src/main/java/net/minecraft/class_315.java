// Stand-in for Minecraft's GameOptions (not the game): the selected resource pack ids, and what was last written.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_315 {
	private final List<String> resourcePacks = new ArrayList<>();
	private List<String> writtenResourcePacks = List.of();

	public void method_49598(class_3283 packRepository) {
		this.resourcePacks.clear();
		this.resourcePacks.addAll(packRepository.method_29210());
	}

	/**
	 * This keeps the list and writes no file.
	 */
	public void method_1640() {
		this.writtenResourcePacks = List.copyOf(this.resourcePacks);
	}

	// Host: the pack ids as the options file holds them after the last write.
	public List<String> writtenResourcePacks() {
		return this.writtenResourcePacks;
	}
}
