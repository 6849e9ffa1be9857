// Stand-in for Minecraft's EndCityGenerator (not the game): a chain of three piece generators, the third of which may add the ship.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public final class class_3342 {
	// Anonymous classes class_3342$1, $2 and $3, in this order: a mixin targets the third.
	private static final Part HOUSE = new Part() {
		@Override
		public boolean method_14687(int depth, List<String> pieces, class_5819 random) {
			pieces.add("house");
			return TOWER.method_14687(depth + 1, pieces, random);
		}
	};
	private static final Part TOWER = new Part() {
		@Override
		public boolean method_14687(int depth, List<String> pieces, class_5819 random) {
			for (int floors = 1 + random.method_43048(3); floors > 0; floors--) {
				pieces.add("tower");
			}
			return BRIDGE.method_14687(depth + 1, pieces, random);
		}
	};
	private static final Part BRIDGE = new Part() {
		@Override
		public boolean method_14687(int depth, List<String> pieces, class_5819 random) {
			for (int length = 1 + random.method_43048(4); length > 0; length--) {
				pieces.add("bridge");
			}
			// The deeper the bridge, the likelier it ends in the ship.
			if (random.method_43048(10 - depth) == 0) {
				pieces.add("ship");
			}
			return true;
		}
	};

	private class_3342() {
	}

	// Host: the pieces of a city whose house starts at this depth (at most 7).
	public static List<String> generate(int depth, class_5819 random) {
		List<String> pieces = new ArrayList<>();
		HOUSE.method_14687(depth, pieces, random);
		return pieces;
	}

	public interface Part {
		boolean method_14687(int depth, List<String> pieces, class_5819 random);
	}
}
