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
		return this.x;
	}

	public int method_46427() {
		return this.y;
	}

	public void method_46419(int y) {
		this.y = y;
	}

	public int method_25368() {
		return this.width;
	}

	public int method_25364() {
		return this.height;
	}

	public class_2561 method_25369() {
		return this.message;
	}

	public void method_25355(class_2561 message) {
		this.message = message;
	}

	public boolean method_25370() {
		return this.focused;
	}

	public void method_25365(boolean focused) {
		this.focused = focused;
	}

	private boolean isMouseOver(double mouseX, double mouseY) {
		return this.field_22764 && mouseX >= this.x && mouseX < this.x + this.width && mouseY >= this.y && mouseY < this.y + this.height;
	}

	/**
	 * Unlike the game, the mouse button is not checked, no click sound plays and doubleClick is
	 * ignored.
	 */
	public boolean method_25402(class_11909 event, boolean doubleClick) {
		if (!this.field_22763 || !isMouseOver(event.comp_4798(), event.comp_4799())) {
			return false;
		}
		onClick();
		return true;
	}

	protected abstract void onClick();

	public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
		if (this.field_22764) {
			guiGraphics.method_25300(class_310.method_1551().font(), this.message.getString(), this.x + this.width / 2, this.y + (this.height - 8) / 2, -1);
		}
	}
}
