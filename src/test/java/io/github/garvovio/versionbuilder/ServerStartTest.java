/*
 * Checks what the mod does when it loads a saved profile and when a server starts: the defaults
 * loadProfile falls back to, structures that lose their biomes, biome features removed by step and
 * dimension, and the minecart speed game rule. Every test shares the real config file at PROFILE.
 * resetState saves its bytes, and restoreProfile deletes whatever a test left and writes them
 * back, so tests that overwrite or replace the file leave no trace. Both steps also reset runtime
 * state. The helpers read every structure's settings through the StructureAccessor mixin in
 * registry order, copy a structure's biome list, and return a biome's live feature list for one
 * step.
 */
package io.github.garvovio.versionbuilder;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import io.github.garvovio.versionbuilder.VersionBuilderProfileStore.ProfileSettings;
import io.github.garvovio.versionbuilder.mixin.StructureAccessor;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.impl.launch.StandInLauncher;
import net.minecraft.class_1928;
import net.minecraft.class_1959;
import net.minecraft.class_1972;
import net.minecraft.class_2893;
import net.minecraft.class_3195;
import net.minecraft.class_5321;
import net.minecraft.class_6796;
import net.minecraft.class_6812;
import net.minecraft.class_6816;
import net.minecraft.class_6880;
import net.minecraft.class_7058;
import net.minecraft.class_7699;
import net.minecraft.class_7924;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ServerStartTest {
	private static final Path PROFILE = FabricLoader.getInstance().getConfigDir().resolve("versionbuilder-features.json");
	private static final class_2893.class_2895 STRUCTURES = class_2893.class_2895.field_13172;
	private static final class_2893.class_2895 ORES = class_2893.class_2895.field_13176;
	private static final class_2893.class_2895 DECORATION = class_2893.class_2895.field_13177;
	/**
	 * Biomes checked in each dimension for features left in place or removed.
	 */
	private static final List<class_5321<class_1959>> OVERWORLD = List.of(class_1972.field_9475, class_1972.field_42720, class_1972.field_55052);
	private static final List<class_5321<class_1959>> NETHER = List.of(class_1972.field_9461, class_1972.field_22076, class_1972.field_22077, class_1972.field_22075, class_1972.field_23859);
	private static final String MINECART = "snapshot_minecart_mechanics";

	private byte[] savedProfile;

	@BeforeAll
	static void startMod() {
		StandInLauncher.startMod();
	}

	@BeforeEach
	void resetState() throws IOException {
		VersionBuilderRuntimeState.resetToDefaults();
		// null marks an absent file, so restoreProfile only deletes and never writes an empty
		// file.
		savedProfile = Files.isRegularFile(PROFILE) ? Files.readAllBytes(PROFILE) : null;
	}

	@AfterEach
	void restoreProfile() throws IOException {
		// Deletion first also clears the empty folder that one test puts at PROFILE.
		Files.deleteIfExists(PROFILE);
		if (savedProfile != null) {
			Files.write(PROFILE, savedProfile);
		}
		VersionBuilderRuntimeState.resetToDefaults();
	}

	@Test
	void aMissingEmptyOrUnreadableProfileGivesTheDefaults() throws IOException {
		// The defaults are the default feature set and a minecart speed of 8.
		ProfileSettings defaults = new ProfileSettings(VersionBuilderRuntimeState.defaultEnabledFeatures(), 8);
		Files.deleteIfExists(PROFILE);
		assertEquals(defaults, VersionBuilderProfileStore.loadProfile(), "missing");
		// An empty file, truncated JSON and a file with only a speed all fall back in full: the
		// profile holding speed 20 still loads as speed 8, so a profile without enabledFeatures is
		// rejected as a whole.
		for (String content : List.of("", "{\"minecartMaxSpeed\": 20}", "{\"enabledFeatures\": [")) {
			writeProfile(content);
			assertEquals(defaults, VersionBuilderProfileStore.loadProfile(), content);
		}
		Files.delete(PROFILE);
		Files.createDirectory(PROFILE);
		assertEquals(defaults, VersionBuilderProfileStore.loadProfile(), "a folder in its place");
	}

	@Test
	void anAbsentSpeedIsTheDefault() throws IOException {
		writeProfile("{\"enabledFeatures\": [\"fossils\"]}");
		// A profile with features but no speed keeps its features and takes the default speed of
		// 8.
		assertEquals(new ProfileSettings(Set.of("fossils"), 8), VersionBuilderProfileStore.loadProfile());
	}

	@Test
	void structuresWhoseFeatureIsOffLoseTheirBiomesAndKeepTheirOtherSettings() {
		MinecraftServer allOn = new MinecraftServer();
		// Settings are read before start so they can be compared after it; with every feature on,
		// start changes none of them.
		Map<class_5321<class_3195>, class_3195.class_7302> original = structureSettings(allOn);
		allOn.start();
		assertEquals(original, structureSettings(allOn));

		VersionBuilderRuntimeState.setEnabledFeatures(Set.of());
		MinecraftServer allOff = new MinecraftServer();
		allOff.start();
		Map<class_5321<class_3195>, class_3195.class_7302> disabled = structureSettings(allOff);
		// With every feature off, each key of class_7058.keys() appears in order with an empty
		// biome list, while comp_687, comp_688 and comp_689 match the unstarted values.
		assertEquals(class_7058.keys(), List.copyOf(disabled.keySet()));
		disabled.forEach((key, settings) -> {
			class_3195.class_7302 before = original.get(key);
			assertEquals(List.of(), biomes(settings), key.toString());
			assertEquals(List.of(before.comp_687(), before.comp_688(), before.comp_689()),
					List.of(settings.comp_687(), settings.comp_688(), settings.comp_689()), key.toString());
		});
	}

	@Test
	void aMissingStructureIsSkippedWhileTheOthersOfItsClassAreEmptied() {
		VersionBuilderRuntimeState.setEnabledFeatures(Set.of());
		List<class_5321<class_3195>> keys = new ArrayList<>(class_7058.keys());
		// The mineshaft class looks up this key first, so its second structure shows it went on.
		keys.remove(class_7058.field_37169);
		// The server is built without field_37169; start must not fail, and the other structure of
		// that class still loses its biomes.
		MinecraftServer server = new MinecraftServer(keys);

		server.start();

		assertEquals(List.of(), biomes(structureSettings(server).get(class_7058.field_37170)));
	}

	@Test
	void theDefaultProfileLeavesEveryBiomeFeatureInPlace() {
		// The reference server is never started, so its feature lists are the untouched ones to
		// compare against.
		MinecraftServer reference = new MinecraftServer();
		MinecraftServer server = new MinecraftServer();
		server.start();

		for (List<class_5321<class_1959>> biomes : List.of(OVERWORLD, NETHER)) {
			for (class_5321<class_1959> biome : biomes) {
				for (class_2893.class_2895 step : class_2893.class_2895.values()) {
					assertEquals(features(reference, biome, step), features(server, biome, step), biome + " " + step);
				}
			}
		}
	}

	@Test
	void fossilOreAndDebrisFeaturesLeaveOnlyTheirOwnStepInTheirOwnDimension() {
		VersionBuilderRuntimeState.setEnabledFeatures(Set.of("legacy_ore_generation"));
		MinecraftServer server = new MinecraftServer();
		class_5321<class_1959> meadow = class_1972.field_34470;
		// Each added feature sits in a step or dimension other than its own, and each one survives
		// start. The listed overworld biomes lose their STRUCTURES and ORES features, and the
		// nether biomes lose their DECORATION features.
		features(server, meadow, STRUCTURES).add(class_6816.field_36070);
		features(server, meadow, ORES).add(class_6812.field_35982);
		features(server, meadow, DECORATION).add(class_6816.field_36047);
		features(server, class_1972.field_9461, ORES).add(class_6816.field_36048);

		server.start();

		assertEquals(List.of(class_6816.field_36070), features(server, meadow, STRUCTURES));
		assertEquals(List.of(class_6812.field_35982), features(server, meadow, ORES));
		assertEquals(List.of(class_6816.field_36047), features(server, meadow, DECORATION));
		assertEquals(List.of(class_6816.field_36048), features(server, class_1972.field_9461, ORES));
		for (class_5321<class_1959> biome : OVERWORLD) {
			assertEquals(List.of(), features(server, biome, STRUCTURES), biome.toString());
			assertEquals(List.of(), features(server, biome, ORES), biome.toString());
		}
		for (class_5321<class_1959> biome : NETHER) {
			assertEquals(List.of(), features(server, biome, DECORATION), biome.toString());
		}
	}

	@Test
	void serverStartWritesTheMinecartSpeedIntoTheOverworldRulesWhileTheToggleIsOn() {
		MinecraftServer off = new MinecraftServer();
		off.start();
		// With the toggle off, the overworld rules have no field_52614 rule, and reading it throws
		// IllegalArgumentException.
		assertThrows(IllegalArgumentException.class, () -> off.method_30002().method_64395().method_76185(class_1928.field_52614));

		// The toggle comes on after the rules exist, so the rule is added right before the write.
		MinecraftServer on = new MinecraftServer();
		VersionBuilderRuntimeState.setEnabledFeatures(Set.of(MINECART));
		VersionBuilderRuntimeState.setMinecartMaxSpeed(20);
		on.start();
		// The speed of 20 set after the toggle goes on is the value written into the overworld's
		// rule.
		assertEquals(20, on.method_30002().method_64395().method_76185(class_1928.field_52614));
	}

	@Test
	void theMinecartRuleIsAddedWithItsDefaultButNeverOverwritesAStoredValue() {
		VersionBuilderRuntimeState.setEnabledFeatures(Set.of(MINECART));
		// Three rule sets: one built while the toggle is on, one built while it is off, and one
		// holding 30 under a feature flag set containing "minecart_improvements".
		class_1928 builtWhileOn = new class_1928(new class_7699(Set.of()));
		VersionBuilderRuntimeState.setEnabledFeatures(Set.of());
		class_1928 builtWhileOff = new class_1928(new class_7699(Set.of()));
		class_1928 holding = new class_1928(new class_7699(Set.of("minecart_improvements")));
		holding.method_76186(class_1928.field_52614, 30, null);
		assertEquals(8, builtWhileOn.method_76185(class_1928.field_52614));

		VersionBuilderRuntimeState.setEnabledFeatures(Set.of(MINECART));
		// The set built while off reads 8 once the toggle is on, so the rule is added when first
		// needed with its default. The set holding 30 keeps it, so adding never overwrites a
		// stored value.
		assertEquals(8, builtWhileOff.method_76185(class_1928.field_52614));
		assertEquals(30, holding.method_76185(class_1928.field_52614));
	}

	private static void writeProfile(String content) throws IOException {
		Files.createDirectories(PROFILE.getParent());
		Files.writeString(PROFILE, content);
	}

	private static Map<class_5321<class_3195>, class_3195.class_7302> structureSettings(MinecraftServer server) {
		Map<class_5321<class_3195>, class_3195.class_7302> settings = new LinkedHashMap<>();
		for (class_6880.class_6883<class_3195> entry : server.method_30611().method_30530(class_7924.field_41246).entries()) {
			// The cast goes through Object because the mixin accessor is not visible on the
			// structure type at compile time.
			settings.put(entry.method_40230().orElseThrow(), ((StructureAccessor) (Object) entry.comp_349()).versionbuilder$getSettings());
		}
		return settings;
	}

	private static List<class_6880<class_1959>> biomes(class_3195.class_7302 settings) {
		List<class_6880<class_1959>> biomes = new ArrayList<>();
		// The biome holder is only iterated, so it is copied into a list that can be compared with
		// List.of().
		settings.comp_686().forEach(biomes::add);
		return biomes;
	}

	private static List<class_5321<class_6796>> features(MinecraftServer server, class_5321<class_1959> biome, class_2893.class_2895 step) {
		// Returns the live list, which tests fill before start so the changes made at start can be
		// seen.
		return server.method_30611().method_30530(class_7924.field_41236).method_29107(biome).method_30970().features(step);
	}
}
