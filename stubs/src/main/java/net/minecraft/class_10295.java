// Stand-in for Minecraft's RecipeDisplay (not the game): how a recipe's result is shown.
package net.minecraft;

public record class_10295(class_10302 comp_3258) {
}
