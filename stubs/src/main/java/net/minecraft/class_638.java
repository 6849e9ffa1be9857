// Stand-in for Minecraft's ClientWorld (not the game): the client's level, with the registries its connection received.
package net.minecraft;

import java.util.Set;

public class class_638 extends class_1937 {
	private final class_634 connection;

	public class_638(class_634 connection, class_5321<class_1937> dimension, int bottomY, int topY) {
		// The stand-in connection receives no feature flags from the server.
		super(dimension, true, bottomY, topY, new class_7699(Set.of()));
		this.connection = connection;
	}

	@Override
	public class_5455 method_30349() {
		return this.connection.method_29091();
	}
}
