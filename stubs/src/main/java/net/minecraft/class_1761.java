// Stand-in for Minecraft's ItemGroup (not the game): a creative tab whose display and search lists are built from its entries.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;

public class class_1761 {
	private final List<class_1799> entries;
	private List<class_1799> displayStacks = List.of();
	private List<class_1799> searchTabStacks = List.of();

	public class_1761(List<class_1799> entries) {
		this.entries = List.copyOf(entries);
	}

	// Host: what the game does when the creative screen builds the tab.
	public void build() {
		List<class_1799> display = new ArrayList<>(this.entries);
		List<class_1799> search = new ArrayList<>(this.entries);
		ItemGroupEvents.MODIFY_ENTRIES_ALL.invoker().modifyEntries(this, new FabricItemGroupEntries(display, search));
		this.displayStacks = display;
		this.searchTabStacks = search;
	}

	public List<class_1799> displayStacks() {
		return this.displayStacks;
	}

	public List<class_1799> searchTabStacks() {
		return this.searchTabStacks;
	}
}
