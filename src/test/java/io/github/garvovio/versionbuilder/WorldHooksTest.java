/*
 * Runs the mod's world hooks against one shared server and its overworld, which startWorld creates
 * once. resetState puts VersionBuilderRuntimeState back to its defaults before each test. Each
 * test then switches one feature with toggle and checks the hooked behaviour: chunk blocks
 * rewritten on generation, loot drops, entities removed as they are added, mob variants held at
 * the level's default, biomes swapped, ship rolls skipped in class_3342 output, and minecart
 * speed. The server and level are static, so tests depend on the per-test state reset, not on the
 * order they run in.
 */
package io.github.garvovio.versionbuilder;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.fabricmc.loader.impl.launch.StandInLauncher;
import net.minecraft.class_10586;
import net.minecraft.class_10730;
import net.minecraft.class_10731;
import net.minecraft.class_10756;
import net.minecraft.class_10823;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1428;
import net.minecraft.class_1452;
import net.minecraft.class_1493;
import net.minecraft.class_1688;
import net.minecraft.class_169;
import net.minecraft.class_1799;
import net.minecraft.class_181;
import net.minecraft.class_1928;
import net.minecraft.class_1937;
import net.minecraft.class_1959;
import net.minecraft.class_1972;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2818;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3342;
import net.minecraft.class_47;
import net.minecraft.class_4766;
import net.minecraft.class_52;
import net.minecraft.class_5321;
import net.minecraft.class_5819;
import net.minecraft.class_6544;
import net.minecraft.class_6880;
import net.minecraft.class_7924;
import net.minecraft.class_9346;
import net.minecraft.class_9879;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class WorldHooksTest {
	/**
	 * Built once for the whole class and shared by every test, so a test that needs level rules of
	 * its own starts a separate server.
	 */
	private static MinecraftServer server;
	private static class_3218 overworld;

	@BeforeAll
	static void startWorld() {
		// The mod is started before the runtime state is reset and before the server is built and
		// started.
		StandInLauncher.startMod();
		VersionBuilderRuntimeState.resetToDefaults();
		server = new MinecraftServer();
		server.start();
		overworld = server.method_30002();
	}

	@BeforeEach
	void resetState() {
		// toggle writes the shared runtime state directly, so without this reset a feature turned
		// off in one test would stay off in the next.
		VersionBuilderRuntimeState.resetToDefaults();
	}

	static void toggle(String feature, boolean enabled) {
		// Copied into a HashSet so one name can be added or removed whatever kind of set
		// enabledFeatures returns; adding a name already present or removing one that is absent
		// leaves the set as it was.
		Set<String> features = new HashSet<>(VersionBuilderRuntimeState.enabledFeatures());
		if (enabled) {
			features.add(feature);
		} else {
			features.remove(feature);
		}
		VersionBuilderRuntimeState.setEnabledFeatures(features);
	}

	/**
	 * Every test position lies inside the chunk at (1, -2). The blocks are placed by the callback
	 * given to generateChunk, with 0 passed as the last argument to method_12010.
	 */
	private static class_2818 generate(class_3218 level, Map<class_2338, class_2248> blocks) {
		return level.generateChunk(1, -2, chunk -> blocks.forEach((pos, block) -> chunk.method_12010(pos, block.method_9564(), 0)));
	}

	@Test
	void legacyOresTurnANewOverworldChunksDeepslateIntoStone() {
		toggle("legacy_ore_generation", true);
		// Chunk (1, -2) spans x 16..31 and z -32..-17; both height bounds are included.
		class_2338 bottom = new class_2338(16, -64, -32);
		class_2338 top = new class_2338(31, 319, -17);
		class_2338 infested = new class_2338(20, 0, -30);
		class_2338 cobbled = new class_2338(21, -5, -29);
		class_2338 bricks = new class_2338(22, -5, -28);
		// The hook must rewrite the first three of these five blocks, including both corners of
		// the chunk's height range, and must leave DEEPSLATE_BRICKS as it is.
		class_2818 chunk = generate(overworld, Map.of(bottom, class_2246.field_28888, top, class_2246.field_29027,
				infested, class_2246.field_29224, cobbled, class_2246.COBBLED_DEEPSLATE, bricks, class_2246.DEEPSLATE_BRICKS));

		assertSame(class_2246.field_10340, chunk.method_8320(bottom).method_26204());
		assertSame(class_2246.field_10212, chunk.method_8320(top).method_26204());
		assertSame(class_2246.field_10277, chunk.method_8320(infested).method_26204());
		// The suffix fallback: "cobbled_deepslate" ends in deepslate, "deepslate_bricks" does not.
		assertSame(class_2246.field_10340, chunk.method_8320(cobbled).method_26204());
		assertSame(class_2246.DEEPSLATE_BRICKS, chunk.method_8320(bricks).method_26204());
		// The rewrite marks the chunk for saving; in the next test, chunks with nothing rewritten
		// stay unmarked.
		assertTrue(chunk.needsSaving());
	}

	@Test
	void legacyOresLeaveOtherDimensionsUnchangedChunksAndTheToggleOffAlone() {
		toggle("legacy_ore_generation", true);
		class_2338 pos = new class_2338(16, 10, -32);
		// The field_25180 level is not the overworld, so its field_29027 block is kept even with
		// the feature on.
		class_2818 nether = generate(server.level(class_1937.field_25180), Map.of(pos, class_2246.field_29027));
		assertSame(class_2246.field_29027, nether.method_8320(pos).method_26204());
		assertFalse(nether.needsSaving());

		// A chunk that already holds field_10340 has nothing to rewrite, so it is not marked for
		// saving.
		assertFalse(generate(overworld, Map.of(pos, class_2246.field_10340)).needsSaving());

		toggle("legacy_ore_generation", false);
		class_2818 off = generate(overworld, Map.of(pos, class_2246.field_29027));
		assertSame(class_2246.field_29027, off.method_8320(pos).method_26204());
		assertFalse(off.needsSaving());
	}

	private static List<class_1799> drop(class_2248 brokenBlock) {
		// Without the hook, this table drops one field_10418 stack and one field_10340 stack, in
		// that order.
		class_52 table = new class_52(List.of(new class_1799(class_2246.field_10418), new class_1799(class_2246.field_10340)));
		// A null block leaves the parameters empty, which tests the case of a context with no
		// broken block.
		Map<class_169<?>, Object> parameters = brokenBlock == null ? Map.of() : Map.of(class_181.field_1224, brokenBlock.method_9564());
		return table.drop(new class_47(overworld, parameters));
	}

	private static List<Object> items(List<class_1799> stacks) {
		// Reduces each stack to what method_7909 returns, so the lists compare by value rather
		// than by stack identity.
		return stacks.stream().map(stack -> (Object) stack.method_7909()).toList();
	}

	@Test
	void legacyOreDropsArePlainIronAndGoldOre() {
		toggle("legacy_ore_generation", true);
		// Four broken blocks fold onto two drops: field_10212 and field_29027 give field_10212,
		// while field_10571 and field_29026 give field_10571. Each replaces the whole two-stack
		// table with one item.
		Map<class_2248, class_2248> expected = Map.of(class_2246.field_10212, class_2246.field_10212, class_2246.field_29027, class_2246.field_10212,
				class_2246.field_10571, class_2246.field_10571, class_2246.field_29026, class_2246.field_10571);
		expected.forEach((broken, dropped) -> assertEquals(List.of(dropped.method_8389()), items(drop(broken))));
	}

	@Test
	void otherBlocksContextsWithoutABlockAndTheToggleOffKeepTheirDrops() {
		List<Object> normal = List.of(class_2246.field_10418.method_8389(), class_2246.field_10340.method_8389());
		toggle("legacy_ore_generation", true);
		// field_29219 is not in the mapping, so the table's two stacks come through unchanged.
		assertEquals(normal, items(drop(class_2246.field_29219)));
		assertEquals(normal, items(drop(null)));
		toggle("legacy_ore_generation", false);
		assertEquals(normal, items(drop(class_2246.field_29027)));
	}

	@Test
	void disabledMobsAreDiscardedAsTheyLoad() {
		// NAUTILUSES and FROGS list two types each, and the loop checks every type on its own.
		Map<String, List<class_1299<?>>> mobs = Map.ofEntries(
				Map.entry(VersionBuilderFeatures.ARMADILLOS, List.of(class_1299.field_47754)),
				Map.entry(VersionBuilderFeatures.ALLAYS, List.of(class_1299.field_38384)),
				Map.entry(VersionBuilderFeatures.BEES, List.of(class_1299.field_20346)),
				Map.entry(VersionBuilderFeatures.BREEZES, List.of(class_1299.field_47244)),
				Map.entry(VersionBuilderFeatures.CAMELS, List.of(class_1299.field_40116)),
				Map.entry(VersionBuilderFeatures.HAPPY_GHASTS, List.of(class_1299.field_59668)),
				Map.entry(VersionBuilderFeatures.CREAKING_ENTITY, List.of(class_1299.field_54560)),
				Map.entry(VersionBuilderFeatures.NAUTILUSES, List.of(class_1299.field_63289, class_1299.field_63290)),
				Map.entry(VersionBuilderFeatures.PHANTOMS, List.of(class_1299.field_6078)),
				Map.entry(VersionBuilderFeatures.FROGS, List.of(class_1299.field_37419, class_1299.field_37420)),
				Map.entry(VersionBuilderFeatures.GOATS, List.of(class_1299.field_30052)),
				Map.entry(VersionBuilderFeatures.SNIFFERS, List.of(class_1299.field_42622)),
				Map.entry(VersionBuilderFeatures.WARDENS, List.of(class_1299.field_38095)));
		mobs.forEach((feature, types) -> {
			for (class_1299<?> type : types) {
				class_1297 kept = new class_1297(type, null);
				overworld.addEntity(kept);
				// Passing under the default state means each of these features is on by default.
				assertFalse(kept.method_31481(), feature);

				toggle(feature, false);
				class_1297 removed = new class_1297(type, null);
				overworld.addEntity(removed);
				assertEquals(class_1297.class_5529.field_26999, removed.method_35049(), feature);
				// Restores the feature before the next type; without this, the next type's kept
				// entity would already be removed.
				VersionBuilderRuntimeState.resetToDefaults();
			}
		});
	}

	@Test
	void aMobAlreadyRemovedIsNotRemovedAgainAndOtherMobsStay() {
		// The empty set turns every feature off, including WARDENS, whose type field_38095 is used
		// here.
		VersionBuilderRuntimeState.setEnabledFeatures(Set.of());
		class_1297 killed = new class_1297(class_1299.field_38095, null);
		killed.method_5650(class_1297.class_5529.field_26998);
		overworld.addEntity(killed);
		// The entity was already removed with field_26998, and adding it does not overwrite that
		// reason with field_26999.
		assertEquals(class_1297.class_5529.field_26998, killed.method_35049());

		// field_6093 is not listed under any feature in the mob map above, so it stays even with
		// all features off.
		class_1452 pig = new class_1452(class_1299.field_6093, null);
		overworld.addEntity(pig);
		assertFalse(pig.method_31481());
	}

	private static <V> void assertVariantPinned(Function<class_1937, class_6880<V>> defaultVariant, V other,
			Consumer<class_6880<V>> set, Supplier<class_6880<V>> get) {
		// The level's default is read first, so later checks can compare against it by identity.
		class_6880<V> pinned = defaultVariant.apply(overworld);
		class_6880<V> requested = class_6880.method_40223(other);
		set.accept(requested);
		assertSame(requested, get.get());
		// Off, the getter hides the stored variant and the setter stores the default instead.
		toggle("mob_variants", false);
		assertSame(pinned, get.get());
		set.accept(requested);
		// Back on, the getter returns the default again, which shows the setter really stored the
		// default while off and did not just hide the request.
		toggle("mob_variants", true);
		assertSame(pinned, get.get());
	}

	@Test
	void variantsOffPinChickensCowsPigsAndWolvesToTheLevelsDefault() {
		class_1428 chicken = new class_1428(class_1299.field_6132, null);
		class_10730 cow = new class_10730(class_1299.field_6085, null);
		class_1452 pig = new class_1452(class_1299.field_6093, null);
		class_1493 wolf = new class_1493(class_1299.field_6055, null);
		for (class_1297 mob : List.of(chicken, cow, pig, wolf)) {
			overworld.addEntity(mob);
		}
		// One id is shared by all five variant objects; method_40223 wraps each one in a new
		// holder, so it can never be the same instance as the level's default.
		class_2960 id = class_2960.method_60655("minecraft", "other");

		assertVariantPinned(VersionBuilderMobVariants::defaultChickenVariant, new class_10756(id), chicken::method_67521, chicken::method_67522);
		assertVariantPinned(VersionBuilderMobVariants::defaultCowVariant, new class_10731(id), cow::method_67348, cow::method_67349);
		assertVariantPinned(VersionBuilderMobVariants::defaultPigVariant, new class_10586(id), pig::method_66298, pig::method_66299);
		assertVariantPinned(VersionBuilderMobVariants::defaultWolfVariant, new class_9346(id), wolf::method_58063, wolf::method_58062);
		assertVariantPinned(VersionBuilderMobVariants::defaultWolfSoundVariant, new class_10823(id), wolf::method_68132, wolf::method_68131);
	}

	private static class_6880<class_1959> biome(class_5321<class_1959> key) {
		return server.method_30611().method_30530(class_7924.field_41236).method_46747(key);
	}

	private static class_6544.class_6553 point(long temperature) {
		// Only the first coordinate varies between points; the other five are zero.
		return new class_6544.class_6553(temperature, 0, 0, 0, 0, 0);
	}

	@Test
	void disabledBiomesAreSwappedForTheirReplacements() {
		record Rule(String feature, class_5321<class_1959> disabled, class_5321<class_1959> replacement) {
		}
		List<Rule> rules = List.of(new Rule("cherry_groves", class_1972.field_42720, class_1972.field_34470),
				new Rule("basalt_deltas", class_1972.field_23859, class_1972.field_9461),
				new Rule("crimson_forest", class_1972.field_22077, class_1972.field_9461),
				new Rule("pale_forest", class_1972.field_55052, class_1972.field_9475),
				new Rule("soul_sand_valley", class_1972.field_22076, class_1972.field_9461),
				new Rule("warped_forest", class_1972.field_22075, class_1972.field_9461));
		for (Rule rule : rules) {
			// All Nether rules use field_9461 as their replacement, so that replacement selects
			// the field_25180 level and every other rule uses field_25179.
			class_5321<class_1937> dimension = rule.replacement().equals(class_1972.field_9461) ? class_1937.field_25180 : class_1937.field_25179;
			class_4766 source = (class_4766) server.level(dimension).biomeSource();
			long t = 0;
			// Tries t = 0 to 9 until the source returns the disabled biome there; if none matches,
			// the assertion fails once t reaches 10.
			while (!source.method_38167(point(t)).method_40225(rule.disabled())) {
				assertTrue(++t < 10, rule.feature());
			}
			class_6544.class_6553 point = point(t);

			// The same point must give the replacement while the feature is off and the disabled
			// biome again once it is back on.
			toggle(rule.feature(), false);
			assertTrue(source.method_38167(point).method_40225(rule.replacement()), rule.feature());
			toggle(rule.feature(), true);
			assertTrue(source.method_38167(point).method_40225(rule.disabled()), rule.feature());
		}
	}

	@Test
	void aReplacementMissingFromThePossibleBiomesLeavesTheBiome() {
		toggle("cherry_groves", false);
		// The cherry_groves replacement, field_34470, is not among this source's two biomes, so
		// the point that gives field_42720 keeps it.
		class_4766 source = new class_4766(Map.of(point(0), biome(class_1972.field_9475), point(1), biome(class_1972.field_42720)));
		assertTrue(source.method_38167(point(1)).method_40225(class_1972.field_42720));
	}

	private static boolean hasShip(int depth, long seed) {
		// True when the generated list contains the string "ship".
		return class_3342.generate(depth, class_5819.seeded(seed)).contains("ship");
	}

	@Test
	void endShipsOffNeverGetTheirShipRoll() {
		boolean someShip = false;
		boolean someWithout = false;
		// Both outcomes must appear among seeds 0 to 99 at depth 0; otherwise the all-false check
		// below would prove nothing.
		for (long seed = 0; seed < 100; seed++) {
			someShip |= hasShip(0, seed);
			someWithout |= !hasShip(0, seed);
		}
		assertTrue(someShip && someWithout);

		toggle("end_ships", false);
		for (long seed = 0; seed < 100; seed++) {
			assertFalse(hasShip(0, seed));
		}
	}

	@Test
	void aShipRollBoundedByOneKeepsTheRealRoll() {
		toggle("end_ships", false);
		// From depth 7 the bridge sits at depth 9: its ship roll is bounded by 1, so it is 0.
		assertTrue(hasShip(7, 0));
	}

	@Test
	void minecartMovementFollowsTheSnapshotToggle() {
		// The snapshot feature is off by default.
		assertFalse(class_1688.method_61566(overworld));
		toggle("snapshot_minecart_mechanics", true);
		assertTrue(class_1688.method_61566(overworld));
	}

	@Test
	void minecartSpeedIsTheLevelsRuleElseTheRuntimeSpeedPerTickHalvedInWater() {
		// A separate server keeps the speed rule set below out of the shared overworld.
		MinecraftServer fresh = new MinecraftServer();
		fresh.start();
		class_3218 level = fresh.method_30002();
		class_1688 minecart = new class_1688(class_1299.field_6096, null);
		level.addEntity(minecart);
		class_9879 controller = new class_9879(minecart);

		// Off, the level holds no speed rule: the runtime speed stands.
		VersionBuilderRuntimeState.setMinecartMaxSpeed(40);
		// The runtime speed of 40 comes back as 2.0, that is 40 / 20.
		assertEquals(2.0D, controller.method_61598(level));

		toggle("snapshot_minecart_mechanics", true);
		level.method_64395().method_76186(class_1928.field_52614, 16, fresh);
		// The level's rule of 16 now wins over the runtime 40: 16 / 20 = 0.8, and touching water
		// halves it to 0.4.
		assertEquals(0.8D, controller.method_61598(level));
		minecart.setTouchingWater(true);
		assertEquals(0.4D, controller.method_61598(level));
	}
}
