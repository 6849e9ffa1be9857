// Stand-in for Minecraft's PlacedFeature (not the game): a registry value with nothing in it.
package net.minecraft;

public final class class_6796 {
}
