// Stand-in for Minecraft's LootTable (not the game): a table dropping fixed stacks.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.fabricmc.fabric.api.loot.v3.LootTableEvents;

public class class_52 {
	private final List<class_1799> stacks;

	public class_52(List<class_1799> stacks) {
		this.stacks = List.copyOf(stacks);
	}

	// The drops go to MODIFY_DROPS as a list, then each one through method_332's consumer.
	public List<class_1799> drop(class_47 context) {
		List<class_1799> drops = new ArrayList<>();
		for (class_1799 stack : this.stacks) {
			drops.add(stack.method_7972());
		}
		LootTableEvents.MODIFY_DROPS.invoker().modifyLootTableDrops(class_6880.method_40223(this), context, drops);
		List<class_1799> dropped = new ArrayList<>();
		drops.forEach(method_332(context.level(), dropped::add));
		return dropped;
	}

	public static Consumer<class_1799> method_332(class_3218 level, Consumer<class_1799> consumer) {
		// Passes stacks through here; Minecraft's version splits oversized stacks.
		return consumer;
	}
}
