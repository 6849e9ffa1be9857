// Stand-in for Minecraft's WorldChunk (not the game): block states of one 16 by 16 column over the level's height.
package net.minecraft;

import java.util.Arrays;

public class class_2818 {
	private final class_1923 pos;
	private final int bottomY;
	private final class_2680[] states;
	private boolean needsSaving;

	public class_2818(class_1937 level, class_1923 pos) {
		this.pos = pos;
		this.bottomY = level.method_31607();
		this.states = new class_2680[256 * (level.method_31600() - this.bottomY + 1)];
		Arrays.fill(this.states, class_2246.field_10124.method_9564());
	}

	public class_1923 method_12004() {
		return this.pos;
	}

	private int index(class_2338 pos) {
		int y = pos.method_10264() - this.bottomY;
		return y < 0 || y * 256 >= this.states.length ? -1 : (y << 8) | ((pos.method_10260() & 15) << 4) | (pos.method_10263() & 15);
	}

	public class_2680 method_8320(class_2338 pos) {
		int index = index(pos);
		return index < 0 ? class_2246.field_10124.method_9564() : this.states[index];
	}

	/**
	 * Ignores flags and always returns the old state; the game returns null if unchanged and marks
	 * the chunk for saving.
	 */
	public class_2680 method_12010(class_2338 pos, class_2680 state, int flags) {
		int index = index(pos);
		if (index < 0) {
			return null;
		}
		class_2680 previous = this.states[index];
		this.states[index] = state;
		return previous;
	}

	public void method_65063() {
		this.needsSaving = true;
	}

	public boolean needsSaving() {
		return this.needsSaving;
	}
}
