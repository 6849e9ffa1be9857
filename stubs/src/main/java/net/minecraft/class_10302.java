// Stand-in for Minecraft's SlotDisplay (not the game): a shown slot holding one stack.
package net.minecraft;

import java.util.List;

public record class_10302(class_1799 stack) {
	public List<class_1799> method_64738(class_10352 context) {
		return List.of(this.stack);
	}
}
