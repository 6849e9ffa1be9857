/*
 * On client start, the built-in resource packs are registered. After every screen initialises, a
 * "Version Builder" button is added to two screen types, class_442 and class_525. The button is
 * skipped if one with the same label is already present. Otherwise it is centred horizontally and
 * placed just under the lowest wide centred button. Clicking it opens VersionBuilderScreen with
 * the current screen passed in.
 */
package io.github.garvovio.versionbuilder.client;

import io.github.garvovio.versionbuilder.client.screen.VersionBuilderScreen;

import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.Screens;
import net.minecraft.class_2561;
import net.minecraft.class_339;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_442;
import net.minecraft.class_525;

@Environment(EnvType.CLIENT)
public final class VersionBuilderClient implements ClientModInitializer {
	private static final class_2561 BUTTON_LABEL = class_2561.method_43470("Version Builder");
	private static final int BUTTON_WIDTH = 200;
	private static final int BUTTON_HEIGHT = 20;
	private static final int BUTTON_MARGIN = 8;
	private static final int CENTER_TOLERANCE = 140;
	private static final int FOOTER_CLEARANCE = 40;

	@Override
	public void onInitializeClient() {
		VersionBuilderClientPacks.registerBuiltinPacks();

		ScreenEvents.AFTER_INIT.register((client, screen, scaledWidth, scaledHeight) -> {
			if (!shouldAddComposerButton(screen)) {
				return;
			}

			List<class_339> buttons = Screens.getButtons(screen);
			// AFTER_INIT can fire again for the same screen, so the label check keeps a second
			// button from being added.
			if (hasComposerButton(buttons)) {
				return;
			}

			int buttonX = buttonX(scaledWidth);
			int buttonY = buttonY(buttons, scaledWidth, scaledHeight);
			class_4185 openComposerButton = class_4185.method_46430(BUTTON_LABEL, button -> client.method_1507(new VersionBuilderScreen(screen)))
				.method_46434(buttonX, buttonY, BUTTON_WIDTH, BUTTON_HEIGHT)
				.method_46431();
			buttons.add(openComposerButton);
		});
	}

	private static boolean shouldAddComposerButton(class_437 screen) {
		return screen instanceof class_442 || screen instanceof class_525;
	}

	private static int buttonX(int scaledWidth) {
		return (scaledWidth - BUTTON_WIDTH) / 2;
	}

	private static boolean hasComposerButton(List<class_339> buttons) {
		return buttons.stream()
			.anyMatch(widget -> widget.method_25369().getString().equals(BUTTON_LABEL.getString()));
	}

	/**
	 * Places the button 6 below the bottom edge of the lowest centred main button, capped so it
	 * stays BUTTON_MARGIN above the screen bottom. Example at 400×240 with no match: defaultY is
	 * 192 and the fallback bottom is 186, giving 192, which is under the cap of 212. A match
	 * ending at 120 gives 126.
	 */
	private static int buttonY(List<class_339> buttons, int scaledWidth, int scaledHeight) {
		int screenCenter = scaledWidth / 2;
		int defaultY = scaledHeight - BUTTON_HEIGHT - 28;
		int lowestCenteredBottom = buttons.stream()
			.filter(widget -> isCenteredMainButton(widget, screenCenter, scaledHeight))
			.mapToInt(widget -> widget.method_46427() + widget.method_25364())
			.max()
			.orElse(defaultY - 6);
		return Math.min(lowestCenteredBottom + 6, scaledHeight - BUTTON_HEIGHT - BUTTON_MARGIN);
	}

	/**
	 * A widget counts when its centre is within 140 of the screen centre, it is at least 90 wide,
	 * and its top lies above the last 40 rows of the screen.
	 */
	private static boolean isCenteredMainButton(class_339 widget, int screenCenter, int scaledHeight) {
		int widgetCenter = widget.method_46426() + widget.method_25368() / 2;
		return Math.abs(widgetCenter - screenCenter) <= CENTER_TOLERANCE
			&& widget.method_25368() >= 90
			&& widget.method_46427() < scaledHeight - FOOTER_CLEARANCE;
	}
}
