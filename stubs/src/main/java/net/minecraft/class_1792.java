// Stand-in for Minecraft's Item (not the game): an item with its default components and plain use behaviour.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1792 implements class_1935 {
	private final Map<class_9331<?>, Object> components = new HashMap<>();

	public class_1792() {
	}

	// Host: the components every new stack of this item starts with.
	public Map<class_9331<?>, Object> components() {
		return this.components;
	}

	@Override
	public class_1792 method_8389() {
		return this;
	}

	public class_1799 method_7854() {
		return new class_1799(this);
	}

	public class_1269 method_7836(class_1937 level, class_1657 player, class_1268 hand) {
		return class_1269.field_5811;
	}

	public class_1839 method_7853(class_1799 stack) {
		return class_1839.field_8952;
	}

	public int method_7881(class_1799 stack, class_1309 entity) {
		return 0;
	}
}
