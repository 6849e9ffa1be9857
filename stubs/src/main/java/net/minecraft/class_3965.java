// Stand-in for Minecraft's BlockHitResult (not the game): the block and face a player aims at.
package net.minecraft;

public class class_3965 {
	private final class_2338 pos;
	private final class_2350 side;

	public class_3965(class_2338 pos, class_2350 side) {
		this.pos = pos;
		this.side = side;
	}

	public class_2338 method_17777() {
		return this.pos;
	}

	public class_2350 method_17780() {
		return this.side;
	}
}
