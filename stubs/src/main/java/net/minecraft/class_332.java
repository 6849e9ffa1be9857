// Stand-in for Minecraft's DrawContext (not the game): no pixels; it records each text drawn where the clip lets it show.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

public class class_332 {
	private final List<DrawnText> texts = new ArrayList<>();
	private final Deque<int[]> scissors = new ArrayDeque<>();

	public int method_51433(class_327 font, String text, int x, int y, int color, boolean shadow) {
		int[] clip = this.scissors.peek();
		// Only the start point is tested, not per pixel as in the game.
		if (clip == null || (x >= clip[0] && x < clip[2] && y >= clip[1] && y < clip[3])) {
			this.texts.add(new DrawnText(text, x, y));
		}
		return x + font.method_1727(text);
	}

	public int method_51439(class_327 font, class_2561 text, int x, int y, int color, boolean shadow) {
		return method_51433(font, text.getString(), x, y, color, shadow);
	}

	public void method_25300(class_327 font, String text, int centerX, int y, int color) {
		method_51433(font, text, centerX - font.method_1727(text) / 2, y, color, true);
	}

	public void method_25294(int x1, int y1, int x2, int y2, int color) {
	}

	public void method_25296(int x1, int y1, int x2, int y2, int colorTop, int colorBottom) {
	}

	public void method_44379(int x1, int y1, int x2, int y2) {
		// Not intersected with the outer clip, unlike the game.
		this.scissors.push(new int[] {x1, y1, x2, y2});
	}

	public void method_44380() {
		this.scissors.pop();
	}

	// Host: what was drawn, in order.
	public List<DrawnText> texts() {
		return this.texts;
	}

	public record DrawnText(String text, int x, int y) {
	}
}
