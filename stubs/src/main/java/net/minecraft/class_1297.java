// Stand-in for Minecraft's Entity (not the game): type, level, tracked data and removal of an entity.
package net.minecraft;

public class class_1297 {
	private final class_1299<?> type;
	private final class_2945 dataTracker = new class_2945();
	private class_1937 level;
	private class_5529 removalReason;
	private boolean touchingWater;

	public class_1297(class_1299<?> type, class_1937 level) {
		this.type = type;
		this.level = level;
	}

	public class_1937 method_73183() {
		return this.level;
	}

	public void setLevel(class_1937 level) {
		this.level = level;
	}

	public class_1299<?> method_5864() {
		return this.type;
	}

	public class_2945 method_5841() {
		return this.dataTracker;
	}

	/**
	 * Ticking does nothing in this stub, while Minecraft's Entity.tick runs the entity's base
	 * tick.
	 */
	public void method_5773() {
	}

	public void method_5650(class_5529 reason) {
		this.removalReason = reason;
	}

	public void method_31472() {
		method_5650(class_5529.field_26999);
	}

	public boolean method_31481() {
		return this.removalReason != null;
	}

	public class_5529 method_35049() {
		return this.removalReason;
	}

	public boolean method_5799() {
		return this.touchingWater;
	}

	public void setTouchingWater(boolean touchingWater) {
		this.touchingWater = touchingWater;
	}

	public enum class_5529 {
		field_26998, // killed
		field_26999 // discarded
	}
}
