// Stand-in for Minecraft's Block (not the game): a block with one state and its block item.
package net.minecraft;

public class class_2248 implements class_1935 {
	private final class_2680 defaultState = new class_2680(this);

	public class_2680 method_9564() {
		return this.defaultState;
	}

	// The stand-in's states have no properties to carry over.
	public class_2680 method_34725(class_2680 state) {
		return this.defaultState;
	}

	// class_1802 registers each block's item under the block's id; a block without one reads as air.
	@Override
	public class_1792 method_8389() {
		class_1792 air = class_1802.field_8162;
		class_1792 item = class_7923.field_41178.method_29107(class_5321.method_29179(class_7923.field_41178.key(), class_7923.field_41175.method_10221(this)));
		return item == null ? air : item;
	}
}
