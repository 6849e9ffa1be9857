// Stand-in for Minecraft's MinecraftServer (not the game): registries, game rules and three levels; start() runs what a server start fires.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.class_10586;
import net.minecraft.class_10588;
import net.minecraft.class_10731;
import net.minecraft.class_10733;
import net.minecraft.class_10756;
import net.minecraft.class_10758;
import net.minecraft.class_10823;
import net.minecraft.class_10824;
import net.minecraft.class_1863;
import net.minecraft.class_1928;
import net.minecraft.class_1937;
import net.minecraft.class_1959;
import net.minecraft.class_1972;
import net.minecraft.class_2370;
import net.minecraft.class_2378;
import net.minecraft.class_2893;
import net.minecraft.class_3195;
import net.minecraft.class_3218;
import net.minecraft.class_4766;
import net.minecraft.class_5321;
import net.minecraft.class_5455;
import net.minecraft.class_6544;
import net.minecraft.class_6796;
import net.minecraft.class_6812;
import net.minecraft.class_6816;
import net.minecraft.class_6880;
import net.minecraft.class_6885;
import net.minecraft.class_7058;
import net.minecraft.class_7699;
import net.minecraft.class_7924;
import net.minecraft.class_9346;
import net.minecraft.class_9347;

/**
 * Every registry, biome and level is built in code at construction, where the game loads them from
 * data packs and the saved world; start() then runs only the biome modifications and the two start
 * events.
 */
public class MinecraftServer {
	private static final List<class_5321<class_1959>> OVERWORLD_BIOMES = List.of(class_1972.field_9475, class_1972.field_34470, class_1972.field_42720, class_1972.field_55052);
	private static final List<class_5321<class_1959>> NETHER_BIOMES = List.of(class_1972.field_9461, class_1972.field_22076, class_1972.field_22077, class_1972.field_22075, class_1972.field_23859);
	/**
	 * The End gets one biome here; the game's End has five.
	 */
	private static final List<class_5321<class_1959>> END_BIOMES = List.of(class_1972.field_9411);
	private static final Set<class_5321<class_3195>> NETHER_STRUCTURES = Set.of(class_7058.field_37183, class_7058.field_37186, class_7058.field_37167);
	private static final List<class_5321<class_6796>> OVERWORLD_ORES = List.of(class_6816.field_36068, class_6816.field_36070, class_6816.field_36071, class_6816.field_36073, class_6816.field_36076, class_6816.field_36039, class_6816.field_45664, class_6816.field_36041, class_6816.field_36042, class_6816.field_36044);
	private static final List<class_5321<class_6796>> OVERWORLD_FOSSILS = List.of(class_6812.field_35982, class_6812.field_35983);
	private static final List<class_5321<class_6796>> NETHER_DEBRIS = List.of(class_6816.field_36047, class_6816.field_36048);

	private final class_5455.class_6890 registries;
	private final class_7699 enabledFeatures = new class_7699(Set.of("vanilla"));
	private final class_1928 gameRules = new class_1928(this.enabledFeatures);
	private final Map<class_5321<class_1937>, class_3218> levels = new LinkedHashMap<>();
	private final class_1863 recipeManager;

	public MinecraftServer() {
		this(class_7058.keys());
	}

	// A server whose structure registry holds only the given structures, as a world missing some would.
	public MinecraftServer(List<class_5321<class_3195>> structureKeys) {
		class_2370<class_6796> placedFeatures = new class_2370<>(class_7924.field_41245);
		for (List<class_5321<class_6796>> keys : List.of(OVERWORLD_ORES, OVERWORLD_FOSSILS, NETHER_DEBRIS)) {
			keys.forEach(key -> placedFeatures.register(key, new class_6796()));
		}

		class_2370<class_1959> biomes = new class_2370<>(class_7924.field_41236);
		List<class_6880<class_1959>> overworld = registerBiomes(biomes, OVERWORLD_BIOMES, Map.of(
				class_2893.class_2895.field_13172, OVERWORLD_FOSSILS, class_2893.class_2895.field_13176, OVERWORLD_ORES));
		List<class_6880<class_1959>> nether = registerBiomes(biomes, NETHER_BIOMES, Map.of(class_2893.class_2895.field_13177, NETHER_DEBRIS));
		List<class_6880<class_1959>> end = registerBiomes(biomes, END_BIOMES, Map.of());

		class_2370<class_3195> structures = new class_2370<>(class_7924.field_41246);
		for (class_5321<class_3195> key : structureKeys) {
			// Each structure may start in any biome of its dimension, where the game's structures
			// name a biome tag.
			List<class_6880<class_1959>> startBiomes = key.equals(class_7058.field_37184) ? end : NETHER_STRUCTURES.contains(key) ? nether : overworld;
			structures.register(key, new class_3195(new class_3195.class_7302(
					class_6885.method_40242(startBiomes), Map.of(), class_2893.class_2895.field_13172, "none")));
		}

		// Each variant registry holds only the one default variant; the game registers several per
		// animal.
		class_2370<class_10756> chickens = new class_2370<>(class_7924.field_56596);
		chickens.register(class_10758.field_56550, new class_10756(class_10758.field_56550.method_29177()));
		class_2370<class_10731> cows = new class_2370<>(class_7924.field_56510);
		cows.register(class_10733.field_56438, new class_10731(class_10733.field_56438.method_29177()));
		class_2370<class_10586> pigs = new class_2370<>(class_7924.field_55883);
		pigs.register(class_10588.field_55699, new class_10586(class_10588.field_55699.method_29177()));
		class_2370<class_9346> wolves = new class_2370<>(class_7924.field_49772);
		wolves.register(class_9347.field_51588, new class_9346(class_9347.field_51588.method_29177()));
		class_2370<class_10823> wolfSounds = new class_2370<>(class_7924.field_57110);
		wolfSounds.register(class_10824.field_57080, new class_10823(class_10824.field_57080.method_29177()));

		this.registries = class_5455.class_6890.of(List.of(placedFeatures, biomes, structures, chickens, cows, pigs, wolves, wolfSounds));
		this.recipeManager = new class_1863(this.registries);
		addLevel(class_1937.field_25179, overworld, -64, 319);
		addLevel(class_1937.field_25180, nether, 0, 255);
		addLevel(class_1937.field_25181, end, 0, 255);
	}

	private static List<class_6880<class_1959>> registerBiomes(class_2378<class_1959> registry, List<class_5321<class_1959>> keys,
			Map<class_2893.class_2895, List<class_5321<class_6796>>> features) {
		List<class_6880<class_1959>> holders = new ArrayList<>();
		for (class_5321<class_1959> key : keys) {
			class_1959 biome = new class_1959();
			features.forEach((step, stepFeatures) -> biome.method_30970().features(step).addAll(stepFeatures));
			holders.add(registry.register(key, biome));
		}
		return holders;
	}

	// Each biome gets its own noise point, one temperature step apart.
	private void addLevel(class_5321<class_1937> dimension, List<class_6880<class_1959>> biomes, int minY, int maxY) {
		Map<class_6544.class_6553, class_6880<class_1959>> points = new LinkedHashMap<>();
		for (int i = 0; i < biomes.size(); i++) {
			// Only temperature varies, so a biome is chosen by its index alone; the game spreads
			// biomes across all six noise axes.
			points.put(new class_6544.class_6553(i, 0, 0, 0, 0, 0), biomes.get(i));
		}
		this.levels.put(dimension, new class_3218(this, dimension, this.enabledFeatures, new class_4766(points), minY, maxY));
	}

	// Biome modifications apply as the worlds load, before the start events.
	public void start() {
		for (class_3218 level : this.levels.values()) {
			for (class_6880<class_1959> biome : level.biomeSource().method_28443()) {
				BiomeModifications.applyModifications(level.method_27983(), biome.comp_349());
			}
		}
		// Levels already exist here during SERVER_STARTING, which the game fires before any world
		// is loaded.
		ServerLifecycleEvents.SERVER_STARTING.invoker().onServerStarting(this);
		ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(this);
	}

	public class_5455.class_6890 method_30611() {
		return this.registries;
	}

	public class_1928 gameRules() {
		return this.gameRules;
	}

	public class_3218 method_30002() {
		return this.level(class_1937.field_25179);
	}

	public class_3218 level(class_5321<class_1937> dimension) {
		return this.levels.get(dimension);
	}


	public class_1863 method_3772() {
		return this.recipeManager;
	}
}
