// Stand-in for Fabric API's ItemGroupEvents (not Fabric): fired when a stand-in creative tab builds its entries.
package net.fabricmc.fabric.api.itemgroup.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1761;

public final class ItemGroupEvents {
	public static final Event<ModifyEntriesAll> MODIFY_ENTRIES_ALL = new Event<>(listeners -> (group, entries) -> {
		for (ModifyEntriesAll listener : listeners) {
			listener.modifyEntries(group, entries);
		}
	});

	private ItemGroupEvents() {
	}

	@FunctionalInterface
	public interface ModifyEntriesAll {
		void modifyEntries(class_1761 group, FabricItemGroupEntries entries);
	}
}
