// Stand-in for Minecraft's RegistryWrapper (not the game): only the types Version Builder names.
package net.minecraft;

public interface class_7225<T> {
	interface class_7874 {
	}
}
