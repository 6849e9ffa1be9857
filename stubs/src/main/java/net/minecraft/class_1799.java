// Stand-in for Minecraft's ItemStack (not the game): an item, a count and the components copied from the item.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_1799 implements class_9322 {
	public static final class_1799 field_8037 = new class_1799();

	private final class_1792 item;
	/**
	 * The count is final here and no method changes it, unlike Minecraft's ItemStack, whose count
	 * can be set or decremented in place.
	 */
	private final int count;
	private final Map<class_9331<?>, Object> components;

	private class_1799() {
		this.item = null;
		this.count = 0;
		this.components = new HashMap<>();
	}

	public class_1799(class_1935 item) {
		this(item, 1);
	}

	public class_1799(class_1935 item, int count) {
		this.item = item.method_8389();
		this.count = count;
		this.components = new HashMap<>(this.item.components());
	}

	private class_1799(class_1792 item, int count, Map<class_9331<?>, Object> components) {
		this.item = item;
		this.count = count;
		this.components = new HashMap<>(components);
	}

	@Override
	public Map<class_9331<?>, Object> components() {
		return this.components;
	}

	public boolean method_7960() {
		return this.item == null || this.item == class_1802.field_8162 || this.count <= 0;
	}

	// An empty stack reads as air, whatever it was made of.
	public class_1792 method_7909() {
		return method_7960() ? class_1802.field_8162 : this.item;
	}

	public boolean method_31574(class_1792 item) {
		return method_7909() == item;
	}

	public boolean method_31573(class_6862<class_1792> tag) {
		return tag.contains(method_7909());
	}

	public class_1799 method_7972() {
		return method_7960() ? field_8037 : new class_1799(this.item, this.count, this.components);
	}

	@Override
	public String toString() {
		return (method_7960() ? 0 : this.count) + " " + class_7923.field_41178.method_10221(method_7909());
	}
}
