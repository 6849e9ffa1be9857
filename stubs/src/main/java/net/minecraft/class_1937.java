// Stand-in for Minecraft's World (not the game): dimension, height range, enabled features and registry access of a level.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public abstract class class_1937 {
	public static final class_5321<class_1937> field_25179 = key("overworld");
	public static final class_5321<class_1937> field_25180 = key("the_nether");
	public static final class_5321<class_1937> field_25181 = key("the_end");

	private final class_5321<class_1937> dimension;
	private final boolean client;
	private final int bottomY;
	private final int topY;
	private final class_7699 enabledFeatures;

	protected class_1937(class_5321<class_1937> dimension, boolean client, int bottomY, int topY, class_7699 enabledFeatures) {
		this.dimension = dimension;
		this.client = client;
		this.bottomY = bottomY;
		this.topY = topY;
		this.enabledFeatures = enabledFeatures;
	}

	private static class_5321<class_1937> key(String path) {
		return class_5321.method_29179(class_7924.field_41223, class_2960.method_60655("minecraft", path));
	}

	public class_5321<class_1937> method_27983() {
		return this.dimension;
	}

	public boolean method_8608() {
		return this.client;
	}

	public abstract class_5455 method_30349();

	public int method_31607() {
		return this.bottomY;
	}

	// Inclusive.
	public int method_31600() {
		return this.topY;
	}

	public class_7699 method_45162() {
		return this.enabledFeatures;
	}

	public MinecraftServer method_8503() {
		return null;
	}
}
