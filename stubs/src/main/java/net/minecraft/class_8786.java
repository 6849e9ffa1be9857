// Stand-in for Minecraft's RecipeEntry (not the game): a recipe with its key.
package net.minecraft;

public record class_8786<T extends class_1860<?>>(class_5321<class_1860<?>> id, T comp_1933) {
}
