// Stand-in for Fabric Loader's launcher (not Fabric): starts the mod from fabric.mod.json, then the stand-in client,
// its integrated server and the title screen, then runs Mixin's audit. Needs StandInAgent as -javaagent.
package net.fabricmc.loader.impl.launch;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.class_310;
import net.minecraft.class_442;

public final class StandInLauncher {
	private static boolean started;

	private StandInLauncher() {
	}

	// Calls every main entrypoint, then every client one, once per JVM; tests log to stderr, which surefire leaves alone.
	public static void startMod() {
		startMod(System.err);
	}

	private static synchronized void startMod(PrintStream out) {
		if (started) {
			return;
		}
		if (!StandInAgent.active()) {
			throw new IllegalStateException("Start with -javaagent:<the loader jar> so the mixins are applied.");
		}
		started = true;
		JsonObject mod = StandInAgent.modJson();
		out.println("Read fabric.mod.json: " + mod.get("id").getAsString() + " " + mod.get("version").getAsString());
		JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
		for (String name : entrypoints(entrypoints, "main")) {
			((ModInitializer) newInstance(name)).onInitialize();
			out.println("Called main entrypoint " + name);
		}
		for (String name : entrypoints(entrypoints, "client")) {
			((ClientModInitializer) newInstance(name)).onInitializeClient();
			out.println("Called client entrypoint " + name);
		}
	}

	// Simple names of every mixin the mod's configs list, common and client.
	public static Set<String> configuredMixins() {
		Set<String> names = new TreeSet<>();
		for (JsonElement config : StandInAgent.modJson().getAsJsonArray("mixins")) {
			// Each mixins entry is read as a config path string. Fabric Loader also accepts an
			// object with a config and an environment, which is not handled here.
			JsonObject json = StandInAgent.readJson(config.getAsString());
			for (String array : List.of("mixins", "client")) {
				if (json.has(array)) {
					json.getAsJsonArray(array).forEach(name -> names.add(name.getAsString()));
				}
			}
		}
		return names;
	}

	public static void main(String[] args) {
		startMod(System.out);
		class_310 client = new class_310(854, 480);
		client.startIntegratedServer();
		System.out.println("Integrated server started: biome modifications applied, SERVER_STARTING and SERVER_STARTED fired");
		class_442 titleScreen = new class_442();
		client.method_1507(titleScreen);
		System.out.println("Title screen opened with " + titleScreen.buttons().size() + " buttons");
		StandInAgent.audit();
		Set<String> missing = new TreeSet<>(configuredMixins());
		missing.removeAll(StandInMixinService.appliedMixins());
		List<String> problems = new ArrayList<>(StandInLogger.problems());
		if (!missing.isEmpty()) {
			problems.add("Mixins not applied: " + missing);
		}
		System.out.println("Mixin audit: " + StandInMixinService.appliedMixins().size() + " of " + configuredMixins().size()
				+ " mixins applied, " + problems.size() + " problem(s)");
		problems.forEach(System.out::println);
		System.exit(problems.isEmpty() ? 0 : 1);
	}

	private static List<String> entrypoints(JsonObject entrypoints, String kind) {
		List<String> names = new ArrayList<>();
		JsonArray array = entrypoints.getAsJsonArray(kind);
		if (array != null) {
			array.forEach(name -> names.add(name.getAsString()));
		}
		return names;
	}

	private static Object newInstance(String className) {
		try {
			return Class.forName(className).getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Entrypoint " + className + " can't be created", e);
		}
	}
}
