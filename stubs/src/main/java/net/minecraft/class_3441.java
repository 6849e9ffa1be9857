// Stand-in for Minecraft's ServerRecipeBook (not the game): the recipes a player has unlocked and not yet looked at.
package net.minecraft;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class class_3441 {
	protected final Set<class_5321<class_1860<?>>> field_54550 = new HashSet<>();
	protected final Set<class_5321<class_1860<?>>> field_54551 = new HashSet<>();

	public int method_14903(Collection<class_8786<?>> recipes, class_3222 player) {
		int unlocked = 0;
		for (class_8786<?> recipe : recipes) {
			if (this.field_54550.add(recipe.id())) {
				this.field_54551.add(recipe.id());
				unlocked++;
			}
		}
		return unlocked;
	}

	// The game sends the known recipes to the player's client here; the stand-in has no connection.
	public void method_14904(class_3222 player) {
	}

	public boolean isUnlocked(class_5321<class_1860<?>> key) {
		return this.field_54550.contains(key);
	}

	public boolean isHighlighted(class_5321<class_1860<?>> key) {
		return this.field_54551.contains(key);
	}
}
