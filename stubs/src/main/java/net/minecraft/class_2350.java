// Stand-in for Minecraft's Direction (not the game).
package net.minecraft;

public enum class_2350 {
	field_11036 // up
}
