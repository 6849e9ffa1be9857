// Stand-in for Minecraft's RecipeBookAddS2CPacket (not the game): displays sent to the client's recipe book.
package net.minecraft;

import java.util.List;

public record class_10266(List<class_10267> comp_3232, boolean comp_3294) {
	// comp_3294: the book is cleared before the entries are added.
	public record class_10267(class_10297 comp_3233, boolean highlight) {
	}
}
