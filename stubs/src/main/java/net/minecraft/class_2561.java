// Stand-in for Minecraft's Text (not the game): only what Version Builder calls.
package net.minecraft;

public interface class_2561 {
	static class_5250 method_43470(String text) {
		return new class_5250(text);
	}

	String getString();
}
