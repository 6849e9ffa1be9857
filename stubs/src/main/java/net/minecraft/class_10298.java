// Stand-in for Minecraft's NetworkRecipeId (not the game): the number a recipe display is sent under.
package net.minecraft;

public record class_10298(int index) {
}
