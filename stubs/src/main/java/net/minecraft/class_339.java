// Stand-in for Minecraft's ClickableWidget (not the game): bounds, message, active/visible, focus, and its own click and drawing.
package net.minecraft;

public abstract class class_339 {
	private int x;
	private int y;
	private final int width;
	private final int height;
	private class_2561 message;
	private boolean focused;
	public boolean field_22763 = true;
	public boolean field_22764 = true;

	protected class_339(int x, int y, int width, int height, class_2561 message) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.message = message;
	}

	public int method_46426() {
		return x;
	}

	public int method_46427() {
		return y;
	}

	public int method_25368() {
		return width;
	}

	public int method_25364() {
		return height;
	}

	public class_2561 method_25369() {
		return message;
	}

	public void method_25355(class_2561 message) {
		this.message = message;
	}

	public boolean method_25370() {
		return focused;
	}

	public void method_25365(boolean focused) {
		this.focused = focused;
	}

	// Host: true when a click at this point belongs to the widget.
	public boolean isMouseOver(double mouseX, double mouseY) {
		return field_22764 && mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
	}

	public boolean method_25402(class_11909 event, boolean doubleClick) {
		if (!field_22763 || !isMouseOver(event.comp_4798(), event.comp_4799())) {
			return false;
		}
		onClick();
		return true;
	}

	protected abstract void onClick();

	public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
		if (field_22764) {
			guiGraphics.method_25300(class_310.method_1551().font(), message.getString(), x + width / 2, y + (height - 8) / 2, -1);
		}
	}
}
