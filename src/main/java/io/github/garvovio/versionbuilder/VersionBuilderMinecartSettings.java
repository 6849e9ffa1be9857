/*
 * Once the server has started, writes VersionBuilderRuntimeState.minecartMaxSpeed() under
 * class_1928.field_52614 for the world from method_30002, but only while
 * "snapshot_minecart_mechanics" is on.
 */
package io.github.garvovio.versionbuilder;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.class_1928;
import net.minecraft.server.MinecraftServer;

public final class VersionBuilderMinecartSettings {
	private VersionBuilderMinecartSettings() {
	}

	public static void register() {
		ServerLifecycleEvents.SERVER_STARTED.register(VersionBuilderMinecartSettings::syncServer);
	}

	public static void syncServer(MinecraftServer server) {
		// Public and null-tolerant, so it can be called again to reapply the speed; a null server
		// or a disabled flag does nothing.
		if (server == null || !VersionBuilderRuntimeState.isEnabled("snapshot_minecart_mechanics")) {
			return;
		}

		server.method_30002()
				.method_64395()
				.method_76186(class_1928.field_52614, VersionBuilderRuntimeState.minecartMaxSpeed(), server);
	}
}
