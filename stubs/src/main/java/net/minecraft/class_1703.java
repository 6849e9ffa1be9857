// Stand-in for Minecraft's ScreenHandler (not the game): an open menu with its carried stack; syncing is counted.
package net.minecraft;

public class class_1703 {
	private class_1799 cursorStack = class_1799.field_8037;
	private int syncCount;

	public class_1799 method_34255() {
		return this.cursorStack;
	}

	public void method_34254(class_1799 stack) {
		this.cursorStack = stack;
	}

	public void method_7623() {
		// Only counts the call in this stub; Minecraft's menu sends changed slots to the client.
		this.syncCount++;
	}

	// Host: how often the menu's contents were sent to the client.
	public int syncCount() {
		return this.syncCount;
	}
}
