// Stand-in for Minecraft's ItemEntity (not the game): a dropped stack that ages as it ticks.
package net.minecraft;

public class class_1542 extends class_1297 {
	private final class_1799 stack;
	private int age;

	public class_1542(class_1937 level, class_1799 stack) {
		super(class_1299.field_6052, level);
		this.stack = stack;
	}

	public class_1799 method_6983() {
		return this.stack;
	}

	/**
	 * Unlike the game, the item never despawns with age.
	 */
	@Override
	public void method_5773() {
		super.method_5773();
		this.age++;
	}

	// Host: ticks lived.
	public int age() {
		return this.age;
	}
}
