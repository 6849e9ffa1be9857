// Stand-in for Minecraft's LivingEntity (not the game): which hand it is using.
package net.minecraft;

public class class_1309 extends class_1297 {
	private class_1268 activeHand;

	public class_1309(class_1299<?> type, class_1937 level) {
		super(type, level);
	}

	public void method_6019(class_1268 hand) {
		this.activeHand = hand;
	}

	// Host: the hand being used, or null.
	public class_1268 activeHand() {
		return this.activeHand;
	}
}
