// Stand-in for Minecraft's ExperimentalMinecartController (not the game): the new movement's speed cap.
package net.minecraft;

public class class_9879 extends class_9878 {
	public class_9879(class_1688 minecart) {
		super(minecart);
	}

	// Blocks per tick: the level's max speed rule (blocks per second), halved in water.
	@Override
	public double method_61598(class_3218 level) {
		int speed = level.method_64395().method_76185(class_1928.field_52614);
		return speed * (this.field_52520.method_5799() ? 0.5D : 1.0D) / 20.0D;
	}
}
