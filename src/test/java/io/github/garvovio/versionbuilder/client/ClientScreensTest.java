/*
 * Drives the mod's screens through a client built fresh for each test at 854 by 480. Controls are
 * located by drawing the screen into a recording class_332 and clicking one pixel inside the drawn
 * text. Results are then checked in VersionBuilderRuntimeState, the saved profile, the client's
 * resource packs or the integrated server. draw feeds shows, find, rows and listMeta; find feeds
 * click and clickSwitch; openComposer goes through the title screen's Version Builder button.
 * FEATURE_NAMES lets rows keep only the labels of feature rows. After each test the profile file
 * is deleted and the state is reset.
 */
package io.github.garvovio.versionbuilder.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.github.garvovio.versionbuilder.VersionBuilderProfileStore;
import io.github.garvovio.versionbuilder.VersionBuilderRuntimeState;
import io.github.garvovio.versionbuilder.client.screen.ComposerFeature;
import io.github.garvovio.versionbuilder.client.screen.FeatureCatalog;
import io.github.garvovio.versionbuilder.client.screen.VersionBuilderScreen;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.impl.launch.StandInLauncher;
import net.minecraft.class_11909;
import net.minecraft.class_1928;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_437;
import net.minecraft.class_442;
import net.minecraft.class_525;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ClientScreensTest {
	/**
	 * Display names of every feature that FeatureCatalog offers for the latest target; computed
	 * once when the class loads.
	 */
	static final Set<String> FEATURE_NAMES = FeatureCatalog.latestTargetFeatures().stream().map(ComposerFeature::name).collect(Collectors.toSet());
	static class_310 client;

	@BeforeAll
	static void startMod() {
		StandInLauncher.startMod();
	}

	@BeforeEach
	void newClient() {
		VersionBuilderRuntimeState.resetToDefaults();
		// A new client for each test, so screens and reload counts start empty;
		// aChangeIsAppliedToStateProfilePacksAndServer relies on a reload count of 0.
		client = new class_310(854, 480);
	}

	// Each change the composer applies saves the profile, which the next start would load.
	@AfterEach
	void forgetProfile() throws IOException {
		Files.deleteIfExists(FabricLoader.getInstance().getConfigDir().resolve("versionbuilder-features.json"));
		VersionBuilderRuntimeState.resetToDefaults();
	}

	static List<class_332.DrawnText> draw(class_437 screen) {
		class_332 graphics = new class_332();
		// The mouse is placed at -1, -1, outside the window.
		screen.method_25394(graphics, -1, -1, 0.0F);
		return graphics.texts();
	}

	static boolean shows(class_437 screen, String text) {
		return draw(screen).stream().anyMatch(drawn -> drawn.text().equals(text));
	}

	// The last match is the one drawn on top, as a prompt over the widgets.
	static class_332.DrawnText find(class_437 screen, String text) {
		List<class_332.DrawnText> matches = draw(screen).stream().filter(drawn -> drawn.text().equals(text)).toList();
		// Fails and names the missing text.
		assertFalse(matches.isEmpty(), () -> "not on screen: " + text);
		return matches.get(matches.size() - 1);
	}

	static void clickAt(class_437 screen, double x, double y) {
		screen.method_25402(new class_11909(x, y, 0), false);
	}

	static void click(class_437 screen, String text) {
		class_332.DrawnText drawn = find(screen, text);
		// Offset by one pixel so the point falls inside the text's box rather than on its corner.
		clickAt(screen, drawn.x() + 1, drawn.y() + 1);
	}

	static void type(class_437 screen, String text) {
		for (char chr : text.toCharArray()) {
			screen.charTyped(chr);
		}
	}

	static VersionBuilderScreen openComposer() {
		client.method_1507(new class_442());
		click(client.currentScreen(), "Version Builder");
		// assertInstanceOf returns the screen already cast, or fails if the button opened
		// something else.
		return assertInstanceOf(VersionBuilderScreen.class, client.currentScreen());
	}

	static void search(VersionBuilderScreen screen, String query) {
		// Clicking the placeholder text puts the search field in focus before the characters are
		// typed.
		click(screen, "Search toggles, tags, or descriptions");
		type(screen, query);
	}

	// A row's On/Off label sits 6 px below its name, inside the switch.
	static void clickSwitch(class_437 screen, String featureName) {
		class_332.DrawnText name = find(screen, featureName);
		class_332.DrawnText label = draw(screen).stream()
			.filter(drawn -> drawn.y() == name.y() + 6 && (drawn.text().equals("On") || drawn.text().equals("Off")))
			.findFirst().orElseThrow();
		clickAt(screen, label.x() + 1, label.y() + 1);
	}

	static List<String> rows(class_437 screen) {
		// Keeps draw order, so the result lists only visible rows, top to bottom.
		return draw(screen).stream().map(class_332.DrawnText::text).filter(FEATURE_NAMES::contains).toList();
	}

	static String listMeta(class_437 screen) {
		// The first drawn text containing " shown", of the form "N shown | filters | Sort: X".
		return draw(screen).stream().map(class_332.DrawnText::text).filter(text -> text.contains(" shown")).findFirst().orElseThrow();
	}

	static List<class_339> buttons(class_437 screen, String label) {
		// Matches on the exact message string, so the size shows how many copies of the button
		// exist.
		return screen.buttons().stream().filter(widget -> widget.method_25369().getString().equals(label)).toList();
	}

	@Test
	void titleScreenButtonOpensComposerAndDoneReturns() {
		class_442 title = new class_442();
		client.method_1507(title);
		click(title, "Version Builder");
		VersionBuilderScreen composer = assertInstanceOf(VersionBuilderScreen.class, client.currentScreen());
		assertTrue(shows(composer, "Toggles"));

		click(composer, "Done");
		assertSame(title, client.currentScreen());
	}

	@Test
	void buttonIsPlacedUnderTheMainButtonsOnceAndOnlyOnTheseScreens() {
		class_442 title = new class_442();
		client.method_1507(title);
		class_339 button = buttons(title, "Version Builder").get(0);
		// Options... (98 wide, near the centre) ends at y 272 at this size.
		assertEquals(List.of(327, 278, 200, 20), List.of(button.method_46426(), button.method_46427(), button.method_25368(), button.method_25364()));
		// Firing AFTER_INIT again and setting the same screen again must both leave exactly one
		// button.
		ScreenEvents.AFTER_INIT.invoker().afterInit(client, title, 854, 480);
		assertEquals(1, buttons(title, "Version Builder").size());
		client.method_1507(title);
		assertEquals(1, buttons(title, "Version Builder").size());

		// The footer buttons of world creation don't count: the default 48 px above the bottom.
		client.method_1507(new class_525(title));
		// 480 - 48 = 432.
		assertEquals(432, buttons(client.currentScreen(), "Version Builder").get(0).method_46427());

		// Kept 8 px above the bottom of a short window.
		client = new class_310(854, 240);
		client.method_1507(new class_442());
		// 240 - 8 - 20 = 212, so the 20-high button ends at 232.
		assertEquals(212, buttons(client.currentScreen(), "Version Builder").get(0).method_46427());

		client.method_1507(new VersionBuilderScreen(title));
		// The composer screen itself gets no Version Builder button.
		assertEquals(List.of(), buttons(client.currentScreen(), "Version Builder"));
	}

	@Test
	void searchMatchesNamesTagsAndDescriptions() {
		VersionBuilderScreen composer = openComposer();
		assertEquals(FEATURE_NAMES.size() + " shown | Sort: A-Z", listMeta(composer));
		// "helper" is in Allays' tags and in Modern Combat Readability's description.
		search(composer, "helper");
		assertEquals(List.of("Allays", "Modern Combat Readability"), rows(composer));
		// The query becomes "helperzz", which matches no feature.
		type(composer, "zz");
		assertTrue(shows(composer, "No features match the current search and filters."));
	}

	@Test
	void sortButtonCyclesTheOrder() {
		// With only villages on, the Enabled order puts Villages first.
		VersionBuilderRuntimeState.setEnabledFeatures(Set.of("villages"));
		VersionBuilderScreen composer = openComposer();
		assertEquals("Abandoned Mineshafts", rows(composer).get(0));
		// Each button label names the current order, and a click moves on through A-Z, Enabled,
		// Group, Version and back to A-Z.
		click(composer, "Sort: A-Z");
		assertEquals("Villages", rows(composer).get(0));
		click(composer, "Sort: Enabled");
		assertEquals("Copper Armor", rows(composer).get(0));
		click(composer, "Sort: Group");
		assertEquals("Remove Mace", rows(composer).get(0));
		assertTrue(listMeta(composer).endsWith("Sort: Version"));
		click(composer, "Sort: Version");
		assertEquals("Abandoned Mineshafts", rows(composer).get(0));
	}

	@Test
	void filterChipsNarrowTheListAndClearEmptiesThem() {
		VersionBuilderScreen composer = openComposer();
		click(composer, "Filters");
		click(composer, "Textures");
		// The Textures chip alone leaves 6 rows.
		assertEquals("6 shown | Textures | Sort: A-Z", listMeta(composer));
		// Chips combine, so Textures together with Enabled leaves a single row.
		click(composer, "Enabled");
		assertEquals(List.of("New Mob Egg Textures"), rows(composer));
		click(composer, "Clear 2 Filters");
		assertEquals(FEATURE_NAMES.size() + " shown | Sort: A-Z", listMeta(composer));
		click(composer, "Hide Filters");
		assertFalse(shows(composer, "Textures"));
	}

	// The minecart row moves the drawer by 20 px; Clear must move with it.
	@Test
	void clearFollowsTheDrawerWhenTheMinecartRowHides() {
		VersionBuilderRuntimeState.setEnabledFeatures(Set.of("snapshot_minecart_mechanics"));
		VersionBuilderScreen composer = openComposer();
		search(composer, "minecart");
		clickSwitch(composer, "Snapshot Minecart Mechanics");
		// One backspace per character of "minecart" empties the query.
		for (int i = 0; i < "minecart".length(); i++) {
			composer.backspace();
		}
		click(composer, "Filters");
		click(composer, "Items");
		click(composer, "Clear 1 Filter");
		assertEquals(FEATURE_NAMES.size() + " shown | Sort: A-Z", listMeta(composer));
	}

	// Scrolled by one row in the stacked layout and settled by setting the screen again, the first
	// row's switch lies hidden under Filters.
	@Test
	void aControlOverAScrolledOutRowTakesTheClick() {
		client = new class_310(600, 480);
		VersionBuilderScreen composer = openComposer();
		composer.method_25401(100, 300, 0, -2);
		client.method_1507(composer);
		// Taken before the click, so the check below shows no switch was flipped.
		Set<String> enabled = VersionBuilderRuntimeState.enabledFeatures();
		// The point takes its x from the first On label and its y from Filters, so it lies over
		// both; the Filters control gets the click.
		clickAt(composer, find(composer, "On").x() + 1, find(composer, "Filters").y() + 1);
		assertTrue(shows(composer, "Filter by"));
		assertEquals(enabled, VersionBuilderRuntimeState.enabledFeatures());
	}

	@Test
	void infoPanelOpensAndAClickOutsideClosesIt() {
		VersionBuilderScreen composer = openComposer();
		click(composer, "Info");
		assertTrue(shows(composer, "Builder State"));
		assertTrue(shows(composer, "Enabled toggles: " + VersionBuilderRuntimeState.defaultEnabledFeatures().size() + " / " + FEATURE_NAMES.size()));
		// (2, 2) lies outside the info panel.
		clickAt(composer, 2, 2);
		assertFalse(shows(composer, "Builder State"));
	}

	@Test
	void rowSwitchTogglesAndAConflictAsksToReplace() {
		VersionBuilderScreen composer = openComposer();
		search(composer, "combat");
		clickSwitch(composer, "Modern Combat Readability");
		assertTrue(VersionBuilderRuntimeState.isEnabled("modern_combat_readability"));

		clickSwitch(composer, "Legacy Combat");
		assertTrue(shows(composer, "Replace conflicting feature?"));
		// Cancel leaves both features as they were before the conflicting switch was clicked.
		click(composer, "Cancel");
		assertFalse(VersionBuilderRuntimeState.isEnabled("legacy_combat_timing"));
		assertTrue(VersionBuilderRuntimeState.isEnabled("modern_combat_readability"));

		clickSwitch(composer, "Legacy Combat");
		click(composer, "Replace");
		assertTrue(VersionBuilderRuntimeState.isEnabled("legacy_combat_timing"));
		assertFalse(VersionBuilderRuntimeState.isEnabled("modern_combat_readability"));

		// Turning the feature off raises no prompt.
		clickSwitch(composer, "Legacy Combat");
		assertFalse(VersionBuilderRuntimeState.isEnabled("legacy_combat_timing"));
	}

	@Test
	void recommendationAndWarningPromptsAskFirst() {
		VersionBuilderScreen composer = openComposer();
		search(composer, "panorama");
		clickSwitch(composer, "Old Panorama");
		// The switch alone changes nothing until the recommendation prompt is answered.
		assertFalse(VersionBuilderRuntimeState.isEnabled("old_panorama"));
		click(composer, "Enable Both");
		assertTrue(VersionBuilderRuntimeState.isEnabled("old_panorama") && VersionBuilderRuntimeState.isEnabled("classic_sounds"));

		// Reopening gives a composer with an empty search.
		composer = openComposer();
		search(composer, "elytra");
		// Turning End Ships off prompts first; Keep Ships leaves it on.
		clickSwitch(composer, "End Ships");
		click(composer, "Keep Ships");
		assertTrue(VersionBuilderRuntimeState.isEnabled("end_ships"));
		clickSwitch(composer, "End Ships");
		click(composer, "Turn Off Ships");
		assertFalse(VersionBuilderRuntimeState.isEnabled("end_ships"));
	}

	@Test
	void mobEggTexturesSwitchAsAPair() {
		VersionBuilderScreen composer = openComposer();
		search(composer, "egg textures");
		// Turning the old textures on turns the new ones off as a pair, with no conflict prompt.
		clickSwitch(composer, "Old Mob Egg Textures");
		assertTrue(VersionBuilderRuntimeState.isEnabled("old_mob_egg_textures"));
		assertFalse(VersionBuilderRuntimeState.isEnabled("new_mob_egg_textures"));
		assertFalse(shows(composer, "Replace conflicting feature?"));
	}

	@Test
	void resetRestoresTheDefaults() {
		VersionBuilderScreen composer = openComposer();
		clickSwitch(composer, "Abandoned Mineshafts");
		// The first Reset opens the confirmation; the second click hits the prompt's Reset,
		// because find returns the last drawn match.
		click(composer, "Reset");
		assertTrue(shows(composer, "Restore vanilla defaults?"));
		click(composer, "Reset");
		assertEquals(VersionBuilderRuntimeState.defaultEnabledFeatures(), VersionBuilderRuntimeState.enabledFeatures());
		assertFalse(shows(composer, "Restore vanilla defaults?"));
	}

	@Test
	void minecartRowTakesButtonsAndATypedSpeed() {
		VersionBuilderScreen composer = openComposer();
		assertFalse(shows(composer, "Minecart Speed"));
		search(composer, "minecart");
		clickSwitch(composer, "Snapshot Minecart Mechanics");
		assertTrue(shows(composer, "Minecart Speed"));

		click(composer, "+");
		click(composer, "+");
		click(composer, "-");
		// From the default of 8, two steps up and one step down land on 16.
		assertEquals(16, VersionBuilderRuntimeState.minecartMaxSpeed());
		click(composer, "Default");
		assertEquals(8, VersionBuilderRuntimeState.minecartMaxSpeed());

		// Clicking the "8" focuses the speed field, and one backspace clears its single digit.
		click(composer, "8");
		composer.backspace();
		type(composer, "120");
		assertEquals(120, VersionBuilderRuntimeState.minecartMaxSpeed());
		// A typed value is saved to the profile as well as applied.
		assertEquals(120, VersionBuilderProfileStore.loadMinecartMaxSpeed());
	}

	@Test
	void typedSpeedIsDigitsOnlyAtMostFourAndClamped() {
		VersionBuilderRuntimeState.setEnabledFeatures(Set.of("snapshot_minecart_mechanics"));
		VersionBuilderScreen composer = openComposer();
		click(composer, "8");
		composer.backspace();
		type(composer, "0");
		// A typed 0 is raised to 1.
		assertEquals(1, VersionBuilderRuntimeState.minecartMaxSpeed());
		composer.backspace();
		type(composer, "2x5000");
		// "x" is dropped and the fifth digit refused, so the field shows 2500 while the speed is
		// clamped to 1000.
		assertTrue(shows(composer, "2500"));
		assertEquals(1000, VersionBuilderRuntimeState.minecartMaxSpeed());
	}

	@Test
	void wheelScrollsTheList() {
		VersionBuilderScreen composer = openComposer();
		int total = FEATURE_NAMES.size();
		// Six rows fit; a wheel delta of -2 moves down two rows, and +5 stops at the top.
		assertTrue(shows(composer, "1-6 of " + total));
		composer.method_25401(100, 200, 0, -2);
		assertTrue(shows(composer, "3-8 of " + total));
		composer.method_25401(100, 200, 0, 5);
		assertTrue(shows(composer, "1-6 of " + total));
	}

	@Test
	void aChangeIsAppliedToStateProfilePacksAndServer() {
		// Without a running integrated server, the rule check below would have no server to read.
		client.startIntegratedServer();
		VersionBuilderScreen composer = openComposer();
		search(composer, "minecart");
		clickSwitch(composer, "Snapshot Minecart Mechanics");
		click(composer, "+");
		assertTrue(VersionBuilderProfileStore.loadEnabledFeatures().contains("snapshot_minecart_mechanics"));
		// The server's rule follows the 16 set by the + step.
		assertEquals(16, client.method_1576().method_30002().method_64395().method_76185(class_1928.field_52614));
		// A feature without a pack triggers no resource reload.
		assertEquals(0, client.reloadCount());

		composer = openComposer();
		search(composer, "c418");
		clickSwitch(composer, "Classic Sounds");
		// Turning on Classic Sounds selects its pack, writes it to the options and reloads once;
		// turning it off reverses all of that with a second reload.
		assertEquals(List.of("vanilla", "versionbuilder:classic_sounds"), List.copyOf(client.method_1520().method_29210()));
		assertEquals(List.of("vanilla", "versionbuilder:classic_sounds"), client.field_1690.writtenResourcePacks());
		assertEquals(1, client.reloadCount());
		clickSwitch(composer, "Classic Sounds");
		assertEquals(List.of("vanilla"), List.copyOf(client.method_1520().method_29210()));
		assertEquals(2, client.reloadCount());
	}

	@Test
	void theModsPacksAreListed() {
		// After method_14445, available lists vanilla followed by the mod's six packs in this
		// order.
		client.method_1520().method_14445();
		assertEquals(List.of("vanilla", "versionbuilder:classic_sounds", "versionbuilder:old_block_textures", "versionbuilder:old_mob_egg_textures",
			"versionbuilder:old_item_textures", "versionbuilder:old_panorama", "versionbuilder:old_ui_icons"), client.method_1520().available());
	}

	@Test
	void aMissingPackIsLoggedAndLeftOut() throws Exception {
		Path pack = FabricLoader.getInstance().getModContainer("versionbuilder").orElseThrow().findPath("resourcepacks/classic_sounds").orElseThrow();
		Path moved = pack.resolveSibling("classic_sounds.moved");
		PrintStream stderr = System.err;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		// The pack folder is moved aside and stderr captured; the finally block restores both even
		// when a click fails.
		Files.move(pack, moved);
		try {
			System.setErr(new PrintStream(log, true));
			VersionBuilderScreen composer = openComposer();
			search(composer, "c418");
			clickSwitch(composer, "Classic Sounds");
		} finally {
			System.setErr(stderr);
			Files.move(moved, pack);
		}
		assertTrue(log.toString().contains("classic_sounds resource pack is not available in the client pack repository."));
		assertEquals(List.of("vanilla"), List.copyOf(client.method_1520().method_29210()));
		// With the pack missing, selection stays vanilla only and no reload happens.
		assertEquals(0, client.reloadCount());
	}
}
