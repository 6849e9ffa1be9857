// Stand-in for Minecraft's LivingEntity (not the game): what it holds in its hands and which hand it is using.
package net.minecraft;

import java.util.EnumMap;
import java.util.Map;

public class class_1309 extends class_1297 {
	private final Map<class_1268, class_1799> hands = new EnumMap<>(class_1268.class);
	private class_1268 activeHand;

	public class_1309(class_1299<?> type, class_1937 level) {
		super(type, level);
	}

	public class_1799 method_5998(class_1268 hand) {
		return this.hands.getOrDefault(hand, class_1799.field_8037);
	}

	// Host-side: put a stack in a hand.
	public void setStackInHand(class_1268 hand, class_1799 stack) {
		this.hands.put(hand, stack);
	}

	public class_1799 method_6047() {
		return method_5998(class_1268.field_5808);
	}

	public void method_6019(class_1268 hand) {
		this.activeHand = hand;
	}

	// Host-side: the hand being used, or null.
	public class_1268 activeHand() {
		return this.activeHand;
	}
}
