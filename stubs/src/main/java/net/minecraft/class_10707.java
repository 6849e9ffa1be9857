// Stand-in for Minecraft's BlocksAttacks component (not the game): a value whose identity is all that is read.
package net.minecraft;

public final class class_10707 {
	public class_10707() {
	}
}
