// Stand-in for Fabric API's FabricItemGroupEntries (not Fabric): a creative tab's display and search lists.
package net.fabricmc.fabric.api.itemgroup.v1;

import java.util.List;

import net.minecraft.class_1799;

public final class FabricItemGroupEntries {
	private final List<class_1799> displayStacks;
	private final List<class_1799> searchTabStacks;

	public FabricItemGroupEntries(List<class_1799> displayStacks, List<class_1799> searchTabStacks) {
		this.displayStacks = displayStacks;
		this.searchTabStacks = searchTabStacks;
	}

	public List<class_1799> getDisplayStacks() {
		return displayStacks;
	}

	public List<class_1799> getSearchTabStacks() {
		return searchTabStacks;
	}
}
