// Stand-in for Minecraft's RecipeDisplayEntry (not the game): a recipe display as the client gets it.
package net.minecraft;

import java.util.List;
import java.util.Optional;

public record class_10297(class_10298 id, class_10295 display, Optional<List<class_1856>> comp_3266) {
	public List<class_1799> method_64730(class_10352 context) {
		return this.display.comp_3258().method_64738(context);
	}
}
