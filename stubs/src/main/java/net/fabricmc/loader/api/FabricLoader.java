// Stand-in for Fabric Loader's FabricLoader (not Fabric): config folder and the one mod's container.
package net.fabricmc.loader.api;

import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystemNotFoundException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Optional;

import net.fabricmc.loader.impl.launch.StandInAgent;

public final class FabricLoader {
	private static final FabricLoader INSTANCE = new FabricLoader();

	private FabricLoader() {
	}

	public static FabricLoader getInstance() {
		return INSTANCE;
	}

	public Path getConfigDir() {
		// Read from a system property here, not from the game directory.
		return Paths.get(System.getProperty("versionbuilder.configDir", "run/config")).toAbsolutePath();
	}

	// Only the mod whose fabric.mod.json is on the classpath is known.
	public Optional<ModContainer> getModContainer(String id) {
		return id.equals(StandInAgent.modJson().get("id").getAsString()) ? Optional.of(FabricLoader::findResource) : Optional.empty();
	}

	// The mod's files are its classpath resources, a folder here (the build's classes directory).
	private static Optional<Path> findResource(String file) {
		URL url = FabricLoader.class.getClassLoader().getResource(file);
		try {
			return url == null ? Optional.empty() : Optional.of(Paths.get(url.toURI()));
		} catch (URISyntaxException | FileSystemNotFoundException e) {
			return Optional.empty();
		}
	}
}
