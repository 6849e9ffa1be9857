/*
 * Stores the current profile, made up of an enabled-feature set and a minecart max speed, in
 * versionbuilder-features.json in the Fabric config directory. Loading never fails outward: a
 * missing, empty or unreadable file yields the defaults from VersionBuilderRuntimeState. Both load
 * and save clamp the speed through that same class.
 */
package io.github.garvovio.versionbuilder;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;

import net.fabricmc.loader.api.FabricLoader;

public final class VersionBuilderProfileStore {
	public record ProfileSettings(Set<String> enabledFeatures, int minecartMaxSpeed) {
	}

	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
	private static final Path PROFILE_PATH = FabricLoader.getInstance().getConfigDir().resolve("versionbuilder-features.json");

	private VersionBuilderProfileStore() {
	}

	public static ProfileSettings loadProfile() {
		if (!Files.exists(PROFILE_PATH)) {
			return new ProfileSettings(VersionBuilderRuntimeState.defaultEnabledFeatures(), VersionBuilderRuntimeState.defaultMinecartMaxSpeed());
		}

		try (Reader reader = Files.newBufferedReader(PROFILE_PATH)) {
			StoredProfile storedProfile = GSON.fromJson(reader, StoredProfile.class);
			// An empty file, or one without an "enabledFeatures" field, counts as having no
			// profile.
			if (storedProfile == null || storedProfile.enabledFeatures() == null) {
				return new ProfileSettings(VersionBuilderRuntimeState.defaultEnabledFeatures(), VersionBuilderRuntimeState.defaultMinecartMaxSpeed());
			}

			// A stored profile without a speed gets the default of 8, and any stored speed is
			// clamped, so 0 loads as 1.
			return new ProfileSettings(Set.copyOf(storedProfile.enabledFeatures()), VersionBuilderRuntimeState.clampMinecartMaxSpeed(storedProfile.minecartMaxSpeed() == null
				? VersionBuilderRuntimeState.defaultMinecartMaxSpeed()
				: storedProfile.minecartMaxSpeed()));
		} catch (IOException | JsonParseException exception) {
			VersionBuilderMod.LOGGER.warn("Failed to load Version Builder profile from {}", PROFILE_PATH, exception);
			return new ProfileSettings(VersionBuilderRuntimeState.defaultEnabledFeatures(), VersionBuilderRuntimeState.defaultMinecartMaxSpeed());
		}
	}

	public static Set<String> loadEnabledFeatures() {
		// Each of these two helpers rereads and parses the whole file, so calling both reads it
		// twice.
		return loadProfile().enabledFeatures();
	}

	public static int loadMinecartMaxSpeed() {
		return loadProfile().minecartMaxSpeed();
	}

	public static void saveProfile(Set<String> enabledFeatures, int minecartMaxSpeed) {
		// Throws if enabledFeatures is null or holds a null element, before the file is touched.
		Set<String> copiedFeatures = Set.copyOf(enabledFeatures);
		int clampedSpeed = VersionBuilderRuntimeState.clampMinecartMaxSpeed(minecartMaxSpeed);

		try {
			Files.createDirectories(PROFILE_PATH.getParent());
			try (Writer writer = Files.newBufferedWriter(PROFILE_PATH)) {
				// Overwrites the whole file; errors are logged and not passed to the caller.
				GSON.toJson(new StoredProfile(copiedFeatures, clampedSpeed), writer);
			}
		} catch (IOException exception) {
			VersionBuilderMod.LOGGER.warn("Failed to save Version Builder profile to {}", PROFILE_PATH, exception);
		}
	}

	public static void saveEnabledFeatures(Set<String> enabledFeatures) {
		// Saves with the speed currently held in VersionBuilderRuntimeState.
		saveProfile(enabledFeatures, VersionBuilderRuntimeState.minecartMaxSpeed());
	}

	/**
	 * The speed is a boxed Integer, so a file lacking the field reads as null rather than 0.
	 */
	private record StoredProfile(Set<String> enabledFeatures, Integer minecartMaxSpeed) {
	}
}
