// Stand-in for Minecraft's BlockEntity (not the game): none of the stand-in's blocks has one, so only the type is needed.
package net.minecraft;

public abstract class class_2586 {
}
