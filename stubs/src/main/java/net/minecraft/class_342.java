// Stand-in for Minecraft's TextFieldWidget (not the game): text kept within the filter and max length, typed at the end.
package net.minecraft;

import java.util.function.Consumer;
import java.util.function.Predicate;

public class class_342 extends class_339 {
	private final class_327 font;
	private String text = "";
	private class_2561 placeholder;
	private int maxLength = 32;
	private Predicate<String> filter = value -> true;
	private Consumer<String> changedListener;

	public class_342(class_327 font, int x, int y, int width, int height, class_2561 message) {
		super(x, y, width, height, message);
		this.font = font;
	}

	public String method_1882() {
		return this.text;
	}

	public void method_1852(String value) {
		if (!this.filter.test(value)) {
			return;
		}
		this.text = value.length() > this.maxLength ? value.substring(0, this.maxLength) : value;
		if (this.changedListener != null) {
			this.changedListener.accept(this.text);
		}
	}

	public void method_47404(class_2561 placeholder) {
		this.placeholder = placeholder;
	}

	public void method_1880(int maxLength) {
		// Unlike the game, an existing longer text is not cut to the new length and no change is
		// reported.
		this.maxLength = maxLength;
	}

	public void method_1890(Predicate<String> filter) {
		this.filter = filter;
	}

	public void method_1863(Consumer<String> changedListener) {
		this.changedListener = changedListener;
	}

	@Override
	protected void onClick() {
		// No cursor here; the game moves it to the click.
		method_25365(true);
	}

	// Host: a typed character goes at the end when the result still fits.
	public void charTyped(char chr) {
		String value = this.text + chr;
		if (value.length() <= this.maxLength) {
			method_1852(value);
		}
	}

	// Host: backspace drops the last character.
	public void backspace() {
		if (!this.text.isEmpty()) {
			method_1852(this.text.substring(0, this.text.length() - 1));
		}
	}

	@Override
	public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
		if (!this.field_22764) {
			return;
		}
		String shown = this.text.isEmpty() && !method_25370() && this.placeholder != null ? this.placeholder.getString() : this.text;
		guiGraphics.method_51433(this.font, shown, method_46426() + 4, method_46427() + (method_25364() - 8) / 2, -1, true);
	}
}
