// Stand-in for Minecraft's mouse click event (not the game): where the click landed and which button.
package net.minecraft;

public record class_11909(double comp_4798, double comp_4799, int button) {
}
