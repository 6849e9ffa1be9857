// Stand-in for Minecraft's MinecraftClient (not the game): the window size, the open screen, options, packs, clipboard and the integrated server.
package net.minecraft;

import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;

public class class_310 {
	private static class_310 instance;

	public final class_315 field_1690 = new class_315();
	public final class_309 field_1774 = new class_309();
	public class_638 field_1687;
	private final class_327 font = new class_327();
	private final class_3283 packRepository = new class_3283();
	private final int width;
	private final int height;
	private class_437 currentScreen;
	private class_634 connection;
	private class_1132 integratedServer;
	private int reloadCount;

	public class_310(int width, int height) {
		this.width = width;
		this.height = height;
		instance = this;
	}

	public static class_310 method_1551() {
		return instance;
	}

	public void method_1507(class_437 screen) {
		this.currentScreen = screen;
		if (screen != null) {
			screen.init(this, this.width, this.height);
			ScreenEvents.AFTER_INIT.invoker().afterInit(this, screen, this.width, this.height);
		}
	}

	public class_3283 method_1520() {
		return this.packRepository;
	}

	/**
	 * This only counts the request and completes at once, while the game completes the future when
	 * the reload is done.
	 */
	public CompletableFuture<Void> method_1521() {
		this.reloadCount++;
		return CompletableFuture.completedFuture(null);
	}

	public class_634 method_1562() {
		return this.connection;
	}

	public class_1132 method_1576() {
		return this.integratedServer;
	}

	// Host: creates and starts the integrated server, which the client keeps.
	public class_1132 startIntegratedServer() {
		this.integratedServer = new class_1132();
		this.integratedServer.start();
		return this.integratedServer;
	}

	// Host: joining a world sets the client's level and its connection.
	public void joinWorld(class_638 level, class_634 connection) {
		this.field_1687 = level;
		this.connection = connection;
	}

	public class_437 currentScreen() {
		return this.currentScreen;
	}

	public class_327 font() {
		return this.font;
	}

	// Host: how many resource reloads were asked for.
	public int reloadCount() {
		return this.reloadCount;
	}
}
