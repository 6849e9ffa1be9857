// Stand-in for Minecraft's UseAction (not the game): only the animations Version Builder and the stand-ins name.
package net.minecraft;

public enum class_1839 {
	field_8952, // none
	field_8949 // block
}
