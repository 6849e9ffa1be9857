// Stand-in for Minecraft's TrackedData (not the game): a key of an entity's tracked data.
package net.minecraft;

public final class class_2940<T> {
}
