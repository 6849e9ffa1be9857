// Stand-in for Minecraft's DefaultedRegistry (not the game): only what Version Builder calls.
package net.minecraft;

public interface class_7922<T> extends class_2378<T> {
}
