// Stand-in for Minecraft's Random (not the game): only what Version Builder calls, plus a seeded source.
package net.minecraft;

import java.util.Random;

@FunctionalInterface
public interface class_5819 {
	int method_43048(int bound);

	static class_5819 seeded(long seed) {
		return new Random(seed)::nextInt;
	}
}
