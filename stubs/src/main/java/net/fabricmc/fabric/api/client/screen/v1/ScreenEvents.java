// Stand-in for Fabric API's ScreenEvents (not Fabric): AFTER_INIT, fired by the stand-in client after a screen's init.
package net.fabricmc.fabric.api.client.screen.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_310;
import net.minecraft.class_437;

public final class ScreenEvents {
	public static final Event<AfterInit> AFTER_INIT = new Event<>(listeners -> (client, screen, scaledWidth, scaledHeight) -> {
		for (AfterInit listener : listeners) {
			listener.afterInit(client, screen, scaledWidth, scaledHeight);
		}
	});

	private ScreenEvents() {
	}

	@FunctionalInterface
	public interface AfterInit {
		void afterInit(class_310 client, class_437 screen, int scaledWidth, int scaledHeight);
	}
}
