// Stand-in for Minecraft's Screen (not the game): title, size, font, its widgets, and the clicks, wheel and keys the client hands it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {
	protected final class_2561 field_22785;
	protected class_310 field_22787;
	public int field_22789;
	public int field_22790;
	protected class_327 field_22793;
	private final List<class_339> widgets = new ArrayList<>();

	protected class_437(class_2561 title) {
		this.field_22785 = title;
	}

	// Host: what the client calls when it opens the screen or the window is resized; widgets are built afresh.
	public void init(class_310 client, int width, int height) {
		this.field_22787 = client;
		this.field_22793 = client.font();
		this.field_22789 = width;
		this.field_22790 = height;
		this.widgets.clear();
		method_25426();
	}

	protected void method_25426() {
	}

	protected <T extends class_339> T method_37063(T widget) {
		this.widgets.add(widget);
		return widget;
	}

	// Host: the live widget list Fabric's Screens.getButtons hands out.
	public List<class_339> buttons() {
		return this.widgets;
	}

	public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
		for (class_339 widget : List.copyOf(this.widgets)) {
			widget.method_25394(guiGraphics, mouseX, mouseY, partialTick);
		}
	}

	// The widget under the click takes it and the focus; a click elsewhere clears the focus.
	public boolean method_25402(class_11909 event, boolean doubleClick) {
		for (class_339 widget : List.copyOf(this.widgets)) {
			widget.method_25365(false);
		}
		for (class_339 widget : List.copyOf(this.widgets)) {
			if (widget.method_25402(event, doubleClick)) {
				return true;
			}
		}
		return false;
	}

	public boolean method_25401(double mouseX, double mouseY, double scrollX, double scrollY) {
		return false;
	}

	// Host: a typed character goes to the focused text box.
	public boolean charTyped(char chr) {
		class_342 box = focusedBox();
		if (box == null) {
			return false;
		}
		box.charTyped(chr);
		return true;
	}

	// Host: the backspace key on the focused text box.
	public boolean backspace() {
		class_342 box = focusedBox();
		if (box == null) {
			return false;
		}
		box.backspace();
		return true;
	}

	private class_342 focusedBox() {
		for (class_339 widget : this.widgets) {
			if (widget instanceof class_342 box && box.method_25370()) {
				return box;
			}
		}
		return null;
	}

	public void method_25419() {
		this.field_22787.method_1507(null);
	}
}
