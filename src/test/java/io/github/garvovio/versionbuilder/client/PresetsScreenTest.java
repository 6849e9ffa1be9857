/*
 * Tests the presets screen opened from the composer's "Presets" button: saving the current build,
 * loading, deleting, copying and importing share codes, and going back. The screen tests press
 * buttons and type through ClientScreensTest's helpers, then check both the drawn text and what
 * VersionBuilderPresetStore reads back from the presets JSON in the config folder. Runtime state
 * and that file are reset around every test, so each one starts with default settings and no
 * presets. The last two tests call the store directly to pin down how it parses the file and
 * decodes share codes.
 */
package io.github.garvovio.versionbuilder.client;

import static io.github.garvovio.versionbuilder.client.ClientScreensTest.click;
import static io.github.garvovio.versionbuilder.client.ClientScreensTest.draw;
import static io.github.garvovio.versionbuilder.client.ClientScreensTest.find;
import static io.github.garvovio.versionbuilder.client.ClientScreensTest.openComposer;
import static io.github.garvovio.versionbuilder.client.ClientScreensTest.shows;
import static io.github.garvovio.versionbuilder.client.ClientScreensTest.type;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.github.garvovio.versionbuilder.VersionBuilderPresetStore;
import io.github.garvovio.versionbuilder.VersionBuilderPresetStore.Preset;
import io.github.garvovio.versionbuilder.VersionBuilderProfileStore;
import io.github.garvovio.versionbuilder.VersionBuilderRuntimeState;
import io.github.garvovio.versionbuilder.client.screen.VersionBuilderPresetsScreen;
import io.github.garvovio.versionbuilder.client.screen.VersionBuilderScreen;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.List;
import java.util.Set;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.impl.launch.StandInLauncher;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PresetsScreenTest {
	/**
	 * The store reads and writes this same file, as the file-parsing test shows, so deleting it
	 * leaves the store with no presets.
	 */
	static final Path PRESETS = FabricLoader.getInstance().getConfigDir().resolve("versionbuilder-presets.json");
	/**
	 * Set by openPresets so that Load and Back can be checked to return to this exact instance
	 * with assertSame.
	 */
	VersionBuilderScreen composer;

	@BeforeAll
	static void startMod() {
		// Started once for the whole class, before any test opens a screen.
		StandInLauncher.startMod();
	}

	@BeforeEach
	void reset() throws IOException {
		VersionBuilderRuntimeState.resetToDefaults();
		Files.deleteIfExists(PRESETS);
		// The helpers read the client from this shared static field, so replacing it keeps an
		// earlier test's current screen from carrying over.
		ClientScreensTest.client = new class_310(854, 480);
	}

	@AfterEach
	void forgetFiles() throws IOException {
		Files.deleteIfExists(PRESETS);
		// The sibling features file is removed as well, so nothing written during one test is seen
		// by the next.
		Files.deleteIfExists(PRESETS.resolveSibling("versionbuilder-features.json"));
		VersionBuilderRuntimeState.resetToDefaults();
	}

	/**
	 * Returns the presets screen only after asserting the client switched to it; the composer is
	 * kept in the field for later identity checks.
	 */
	VersionBuilderPresetsScreen openPresets() {
		composer = openComposer();
		click(composer, "Presets");
		return assertInstanceOf(VersionBuilderPresetsScreen.class, ClientScreensTest.client.currentScreen());
	}

	// The name box is drawn after the list and details, so the last text equal to its value is the box.
	static void retype(class_437 screen, String current, String name) {
		// Clicking the current text focuses the box, then one backspace per character empties it
		// before typing: "Caves" takes five backspaces.
		click(screen, current);
		for (int i = 0; i < current.length(); i++) {
			screen.backspace();
		}
		type(screen, name);
	}

	static List<String> rows(class_437 screen) {
		// Preset rows are drawn 6 pixels right of the "Saved Presets" heading; keeping only text
		// at exactly that x excludes the same words drawn elsewhere, such as in the name box.
		int rowX = find(screen, "Saved Presets").x() + 6;
		// Text counts as a row only if it is also a stored name, so the list comes out in drawing
		// order, top to bottom.
		List<String> names = VersionBuilderPresetStore.loadPresets().stream().map(Preset::name).toList();
		return draw(screen).stream().filter(drawn -> drawn.x() == rowX && names.contains(drawn.text())).map(class_332.DrawnText::text).toList();
	}

	static List<String> storedNames() {
		return VersionBuilderPresetStore.loadPresets().stream().map(Preset::name).toList();
	}

	static String clipboard() {
		// Copy Code is checked through this read; the import test puts codes in with method_1455
		// on the same field_1774.
		return ClientScreensTest.client.field_1774.method_1460();
	}

	static String base64(String json) {
		// URL-safe alphabet with no '=' padding, the form after "VB1:" that import accepts; a
		// 4-byte string gives 6 characters instead of 8.
		return Base64.getUrlEncoder().withoutPadding().encodeToString(json.getBytes(StandardCharsets.UTF_8));
	}

	@Test
	void saveCurrentStoresTheBuildUnderItsNameNewestFirst() {
		VersionBuilderRuntimeState.setEnabledFeatures(Set.of("villages"));
		VersionBuilderRuntimeState.setMinecartMaxSpeed(24);
		VersionBuilderPresetsScreen presets = openPresets();
		// Clicking the placeholder focuses the empty name box.
		click(presets, "Name this preset");
		type(presets, "Caves");
		click(presets, "Save Current");
		assertTrue(shows(presets, "Saved preset \"Caves\"."));
		retype(presets, "Caves", "Sky");
		click(presets, "Save Current");
		// The newest save is listed first.
		assertEquals(List.of("Sky", "Caves"), rows(presets));

		// A name differing only in case replaces "Caves" instead of adding a third row, takes the
		// new casing and moves to the top.
		retype(presets, "Sky", "CAVES");
		click(presets, "Save Current");
		assertEquals(List.of("CAVES", "Sky"), rows(presets));
		// Entry 0 is the newest, so it holds the state set at the top of the test: villages and
		// speed 24.
		Preset saved = VersionBuilderPresetStore.loadPresets().get(0);
		assertEquals(Set.of("villages"), saved.enabledFeatures());
		assertEquals(24, saved.minecartMaxSpeed());
		assertFalse(saved.createdAt().isBlank());

		// A name made only of a space saves nothing, and the stored list stays unchanged.
		retype(presets, "CAVES", " ");
		click(presets, "Save Current");
		assertEquals(List.of("CAVES", "Sky"), storedNames());
	}

	@Test
	void loadAppliesTheSelectedPresetToTheComposer() {
		VersionBuilderPresetStore.savePreset("Minimal", Set.of("villages", "snapshot_minecart_mechanics"), 40);
		VersionBuilderPresetStore.savePreset("Other", Set.of(), 8);
		VersionBuilderPresetsScreen presets = openPresets();
		// Selecting a row shows its details, here its speed of 40.
		click(presets, "Minimal");
		assertTrue(shows(presets, "Minecart speed: 40"));
		// Load returns to the composer, applies the preset's features and speed to runtime state
		// and also writes them as the saved profile.
		click(presets, "Load");

		assertSame(composer, ClientScreensTest.client.currentScreen());
		assertEquals(Set.of("villages", "snapshot_minecart_mechanics"), VersionBuilderRuntimeState.enabledFeatures());
		assertEquals(40, VersionBuilderRuntimeState.minecartMaxSpeed());
		assertEquals(new VersionBuilderProfileStore.ProfileSettings(Set.of("villages", "snapshot_minecart_mechanics"), 40), VersionBuilderProfileStore.loadProfile());
	}

	@Test
	void deleteRemovesTheSelectedPreset() {
		VersionBuilderPresetStore.savePreset("Old", Set.of(), 8);
		VersionBuilderPresetStore.savePreset("Keep", Set.of(), 8);
		VersionBuilderPresetsScreen presets = openPresets();
		click(presets, "Old");
		click(presets, "Delete");
		assertEquals(List.of("Keep"), storedNames());
		assertEquals(List.of("Keep"), rows(presets));
		// With the deleted preset gone, the placeholder shows again, so the name box was cleared.
		assertTrue(shows(presets, "Name this preset"));
	}

	@Test
	void copyCodePutsAShareCodeOnTheClipboard() {
		VersionBuilderPresetStore.savePreset("Mine", Set.of("villages"), 16);
		VersionBuilderRuntimeState.setEnabledFeatures(Set.of("fossils"));
		VersionBuilderPresetsScreen presets = openPresets();
		// With no row clicked, Copy Code encodes stored entry 0, not the current "fossils" build.
		click(presets, "Copy Code");
		assertEquals(VersionBuilderPresetStore.encodePresetCode(VersionBuilderPresetStore.loadPresets().get(0)), clipboard());

		// Once the only preset is deleted, Copy Code encodes the runtime state, named "Current
		// Build" while the name box is empty.
		click(presets, "Delete");
		click(presets, "Copy Code");
		Preset current = VersionBuilderPresetStore.decodePresetCode(clipboard(), "");
		assertEquals("Current Build", current.name());
		assertEquals(Set.of("fossils"), current.enabledFeatures());
		click(presets, "Name this preset");
		// A typed name replaces that default name inside the code.
		type(presets, "Draft");
		click(presets, "Copy Code");
		assertEquals("Draft", VersionBuilderPresetStore.decodePresetCode(clipboard(), "").name());
	}

	@Test
	void importCodeSavesTheClipboardsPreset() {
		VersionBuilderPresetsScreen presets = openPresets();
		// Nothing has been put in field_1774 yet, so import shows the error and stores nothing.
		click(presets, "Import Code");
		assertTrue(shows(presets, "Clipboard does not contain a valid Version Builder preset code."));
		assertEquals(List.of(), storedNames());

		ClientScreensTest.client.field_1774.method_1455(VersionBuilderPresetStore.encodePresetCode(new Preset("Shared", "", Set.of("bees"), 32)));
		click(presets, "Import Code");
		assertTrue(shows(presets, "Imported preset \"Shared\" from code."));
		Preset imported = VersionBuilderPresetStore.loadPresets().get(0);
		assertEquals(List.of("Shared", Set.of("bees"), 32), List.of(imported.name(), imported.enabledFeatures(), imported.minecartMaxSpeed()));

		// Importing the same code with "Mine" in the box stores a second copy under the box's
		// name.
		retype(presets, "Shared", "Mine");
		click(presets, "Import Code");
		// With the box emptied, a code that carries no name is saved as "Imported Preset".
		retype(presets, "Mine", "");
		ClientScreensTest.client.field_1774.method_1455("VB1:" + base64("{\"version\":1,\"enabledFeatures\":[]}"));
		click(presets, "Import Code");
		// Compared as a set, since this check is about which names exist, not their order.
		assertEquals(Set.of("Imported Preset", "Mine", "Shared"), Set.copyOf(storedNames()));
	}

	@Test
	void backReturnsToTheComposer() {
		VersionBuilderPresetsScreen presets = openPresets();
		click(presets, "Back");
		assertSame(composer, ClientScreensTest.client.currentScreen());
	}

	@Test
	void presetFileKeepsNamedEntriesWithBadTimestampsLast() throws IOException {
		Files.createDirectories(PRESETS.getParent());
		Files.writeString(PRESETS, """
			{"presets": [
				{"name": "Undated", "createdAt": "yesterday", "enabledFeatures": ["bees"], "minecartMaxSpeed": 8},
				{"name": "Old", "createdAt": "2020-01-01T10:00:00", "enabledFeatures": [], "minecartMaxSpeed": 8},
				{"name": "Blank date", "createdAt": " ", "enabledFeatures": [], "minecartMaxSpeed": 8},
				{"name": "  New  ", "createdAt": "2024-05-01T10:00:00", "enabledFeatures": ["villages"], "minecartMaxSpeed": 16},
				{"name": "   ", "createdAt": "2024-05-01T10:00:00", "enabledFeatures": []},
				{"createdAt": "2024-05-01T10:00:00", "enabledFeatures": []},
				{"name": "No features", "createdAt": "2024-05-01T10:00:00"},
				null
			]}""");
		// The null entry and entries with a blank or missing name or no enabledFeatures are
		// dropped, and names are trimmed ("  New  " becomes "New"). The 2024 entry comes before
		// 2020, and the two with unparsable dates follow last.
		assertEquals(List.of("New", "Old", "Blank date", "Undated"), storedNames());

		// A truncated file reads as no presets, and savePreset then leaves it byte for byte as it
		// was instead of overwriting it.
		Files.writeString(PRESETS, "{\"presets\": [");
		assertEquals(List.of(), storedNames());
		VersionBuilderPresetStore.savePreset("Fresh", Set.of(), 8);
		assertEquals("{\"presets\": [", Files.readString(PRESETS));
	}

	@Test
	void shareCodesRoundTripAndAnythingElseDecodesToNothing() {
		String code = VersionBuilderPresetStore.encodePresetCode(new Preset("Trip", "2024-05-01T10:00:00", Set.of("bees", "villages"), 40));
		Preset decoded = VersionBuilderPresetStore.decodePresetCode(code, "");
		assertEquals(List.of("Trip", Set.of("bees", "villages"), 40), List.of(decoded.name(), decoded.enabledFeatures(), decoded.minecartMaxSpeed()));

		// substring(4) drops the four-character "VB1:" prefix, so only the version tag differs. A
		// wrong tag, bad base64, base64 of non-JSON and JSON without enabledFeatures all decode to
		// null.
		assertNull(VersionBuilderPresetStore.decodePresetCode("VB2:" + code.substring(4), ""));
		assertNull(VersionBuilderPresetStore.decodePresetCode("VB1:*not base64*", ""));
		assertNull(VersionBuilderPresetStore.decodePresetCode("VB1:" + base64("not json"), ""));
		assertNull(VersionBuilderPresetStore.decodePresetCode("VB1:" + base64("{\"version\":1,\"name\":\"Empty\"}"), ""));
	}
}
