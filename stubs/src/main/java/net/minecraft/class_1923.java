// Stand-in for Minecraft's ChunkPos (not the game): only what Version Builder calls.
package net.minecraft;

public class class_1923 {
	private final int x;
	private final int z;

	public class_1923(int x, int z) {
		this.x = x;
		this.z = z;
	}

	public int method_8326() {
		return this.x << 4;
	}

	public int method_8328() {
		return this.z << 4;
	}
}
