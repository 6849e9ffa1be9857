// Stand-in for Minecraft's TextRenderer (not the game): every character is 6 px wide.
package net.minecraft;

public class class_327 {
	public int method_1727(String text) {
		return text.length() * 6;
	}
}
