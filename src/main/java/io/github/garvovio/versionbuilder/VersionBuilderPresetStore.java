/*
 * Keeps named presets in versionbuilder-presets.json in the Fabric config directory, each holding
 * a set of enabled feature ids, a minecart max speed and a creation time, and turns a preset into
 * a shareable "VB1:" code and back. Every save or delete reloads the whole file, edits the list
 * and rewrites it sorted newest first. loadPresets leaves the static lastLoadFailed flag behind so
 * that savePreset can refuse to overwrite a file it could not read. Speeds are clamped through
 * VersionBuilderRuntimeState on load, save, encode and decode.
 */
package io.github.garvovio.versionbuilder;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import net.fabricmc.loader.api.FabricLoader;

public final class VersionBuilderPresetStore {
	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
	private static final DateTimeFormatter TIMESTAMP_FORMATTER = DateTimeFormatter.ISO_LOCAL_DATE_TIME;
	private static final Path PRESETS_PATH = FabricLoader.getInstance().getConfigDir().resolve("versionbuilder-presets.json");
	/**
	 * Every loadPresets call sets this flag, and savePreset reads it right after its own call.
	 * Because it is shared static state, it only reflects the most recent load.
	 */
	private static boolean lastLoadFailed;

	public record Preset(String name, String createdAt, Set<String> enabledFeatures, Integer minecartMaxSpeed) {
	}

	/**
	 * Payload of a share code, which leaves out createdAt. Decoding relies on the "VB1:" prefix
	 * rather than on this version number.
	 */
	private record SharedPresetCode(int version, String name, Integer minecartMaxSpeed, Set<String> enabledFeatures) {
	}

	private VersionBuilderPresetStore() {
	}

	public static List<Preset> loadPresets() {
		lastLoadFailed = false;
		if (!Files.exists(PRESETS_PATH)) {
			return List.of();
		}

		try (Reader reader = Files.newBufferedReader(PRESETS_PATH)) {
			StoredPresetCollection storedPresets = GSON.fromJson(reader, StoredPresetCollection.class);
			// An empty file, or one without a "presets" array, also gives an empty list.
			if (storedPresets == null || storedPresets.presets == null) {
				return List.of();
			}

			// Entries missing a name or a feature set are dropped. Names are trimmed, and a name
			// that is blank after trimming is also dropped, so "  " vanishes. Names that differ
			// only in case are not merged here.
			return storedPresets.presets.stream()
				.filter(preset -> preset != null && preset.name() != null && preset.enabledFeatures() != null)
				.map(preset -> new Preset(preset.name().trim(), normalizeCreatedAt(preset.createdAt()), Set.copyOf(preset.enabledFeatures()), normalizeMinecartMaxSpeed(preset.minecartMaxSpeed())))
				.filter(preset -> !preset.name().isBlank())
				.sorted(Comparator.comparing(VersionBuilderPresetStore::parseCreatedAt).reversed()
					.thenComparing(Preset::name, String.CASE_INSENSITIVE_ORDER))
				.toList();
		} catch (IOException | JsonParseException exception) {
			// Any read or parse error yields an empty list with the flag set, which tells it apart
			// from a file that is merely empty.
			lastLoadFailed = true;
			VersionBuilderMod.LOGGER.warn("Failed to load Version Builder presets from {}", PRESETS_PATH, exception);
			return List.of();
		}
	}

	/**
	 * enabledFeatures must be non-null and hold no null elements, or Set.copyOf below throws.
	 */
	public static void savePreset(String name, Set<String> enabledFeatures, int minecartMaxSpeed) {
		String trimmedName = name == null ? "" : name.trim();
		if (trimmedName.isBlank()) {
			return;
		}

		List<Preset> presets = new ArrayList<>(loadPresets());
		// A file that could not be read is left as it is rather than replaced by this one preset.
		if (lastLoadFailed) {
			return;
		}
		// A preset with the same name in any letter case is replaced, so saving "Survival" over
		// "survival" leaves one entry with the new spelling and the new time.
		presets.removeIf(preset -> preset.name().equalsIgnoreCase(trimmedName));
		presets.add(new Preset(trimmedName, LocalDateTime.now().format(TIMESTAMP_FORMATTER), Set.copyOf(enabledFeatures), normalizeMinecartMaxSpeed(minecartMaxSpeed)));
		writePresets(presets);
	}

	public static void savePreset(String name, Set<String> enabledFeatures) {
		// Pairs the features with the minecart speed currently held at runtime.
		savePreset(name, enabledFeatures, VersionBuilderRuntimeState.minecartMaxSpeed());
	}

	public static void deletePreset(String name) {
		if (name == null || name.isBlank()) {
			return;
		}

		List<Preset> presets = new ArrayList<>(loadPresets());
		// If the load failed, the list is empty, nothing is removed and the file is not rewritten.
		if (presets.removeIf(preset -> preset.name().equalsIgnoreCase(name.trim()))) {
			writePresets(presets);
		}
	}

	private static void writePresets(List<Preset> presets) {
		List<Preset> sortedPresets = presets.stream()
			.sorted(Comparator.comparing(VersionBuilderPresetStore::parseCreatedAt).reversed()
				.thenComparing(Preset::name, String.CASE_INSENSITIVE_ORDER))
			.toList();

		try {
			Files.createDirectories(PRESETS_PATH.getParent());
			try (Writer writer = Files.newBufferedWriter(PRESETS_PATH)) {
				GSON.toJson(new StoredPresetCollection(sortedPresets), writer);
			}
		} catch (IOException exception) {
			VersionBuilderMod.LOGGER.warn("Failed to save Version Builder presets to {}", PRESETS_PATH, exception);
		}
	}

	private static String normalizeCreatedAt(String createdAt) {
		if (createdAt == null || createdAt.isBlank()) {
			// Missing or unparseable times become LocalDateTime.MIN; valid ones are parsed and
			// formatted again with the same ISO formatter.
			return LocalDateTime.MIN.format(TIMESTAMP_FORMATTER);
		}

		try {
			return LocalDateTime.parse(createdAt, TIMESTAMP_FORMATTER).format(TIMESTAMP_FORMATTER);
		} catch (DateTimeParseException ignored) {
			return LocalDateTime.MIN.format(TIMESTAMP_FORMATTER);
		}
	}

	private static LocalDateTime parseCreatedAt(Preset preset) {
		try {
			return LocalDateTime.parse(preset.createdAt(), TIMESTAMP_FORMATTER);
		} catch (DateTimeParseException ignored) {
			return LocalDateTime.MIN;
		}
	}

	public static String encodePresetCode(Preset preset) {
		SharedPresetCode sharedPresetCode = new SharedPresetCode(
			1,
			preset.name(),
			normalizeMinecartMaxSpeed(preset.minecartMaxSpeed()),
			Set.copyOf(preset.enabledFeatures())
		);
		String json = GSON.toJson(sharedPresetCode);
		// The JSON is UTF-8 encoded as URL-safe Base64 without '=' padding, so after the prefix
		// the code holds only letters, digits, '-' and '_'.
		return "VB1:" + Base64.getUrlEncoder().withoutPadding().encodeToString(json.getBytes(StandardCharsets.UTF_8));
	}

	public static Preset decodePresetCode(String presetCode, String preferredName) {
		if (presetCode == null || presetCode.isBlank()) {
			return null;
		}

		String trimmed = presetCode.trim();
		// Surrounding whitespace is ignored, but the prefix match is case-sensitive.
		if (!trimmed.startsWith("VB1:")) {
			return null;
		}

		try {
			String encodedJson = trimmed.substring(4);
			String json = new String(Base64.getUrlDecoder().decode(encodedJson), StandardCharsets.UTF_8);
			SharedPresetCode sharedPresetCode = GSON.fromJson(json, SharedPresetCode.class);
			if (sharedPresetCode == null || sharedPresetCode.enabledFeatures() == null) {
				return null;
			}

			// Name priority runs from the trimmed preferredName, to the name inside the code, to
			// "Imported Preset".
			String importedName = preferredName == null || preferredName.isBlank()
				? sharedPresetCode.name()
				: preferredName.trim();
			if (importedName == null || importedName.isBlank()) {
				importedName = "Imported Preset";
			}

			// The result is stamped with the current time and is not saved here.
			return new Preset(
				importedName,
				LocalDateTime.now().format(TIMESTAMP_FORMATTER),
				Set.copyOf(sharedPresetCode.enabledFeatures()),
				normalizeMinecartMaxSpeed(sharedPresetCode.minecartMaxSpeed())
			);
		} catch (IllegalArgumentException | JsonParseException exception) {
			VersionBuilderMod.LOGGER.warn("Failed to decode Version Builder preset code.", exception);
			return null;
		}
	}

	private static int normalizeMinecartMaxSpeed(Integer minecartMaxSpeed) {
		// A missing speed falls back to the default of 8 before it is clamped into 1 to 1000; for
		// example, 0 becomes 1 and 5000 becomes 1000.
		return VersionBuilderRuntimeState.clampMinecartMaxSpeed(minecartMaxSpeed == null
			? VersionBuilderRuntimeState.defaultMinecartMaxSpeed()
			: minecartMaxSpeed);
	}

	private record StoredPresetCollection(List<Preset> presets) {
	}
}
