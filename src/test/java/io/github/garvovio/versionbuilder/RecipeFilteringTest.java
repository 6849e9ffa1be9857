/*
 * Checks that recipes hidden by a disabled result or ingredient stay hidden from the recipe
 * manager's lookups, the server player's recipe book, the client recipe book and the recipe-book
 * packet. start boots the mod, a server with its recipe manager, the client singleton and a client
 * level over a connection to the server's method_30611. reset runs before each test: it restores
 * defaults, reloads the three fixed recipes, clears the connection's book and joins the level, so
 * every test starts with the client able to check items. The helpers build one-result recipes in
 * the test namespace, fetch a recipe's first display, turn features off from the default set, and
 * call isDisabledRecipe directly.
 */
package io.github.garvovio.versionbuilder;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import net.fabricmc.loader.impl.launch.StandInLauncher;
import net.minecraft.class_10266;
import net.minecraft.class_10289;
import net.minecraft.class_10297;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1856;
import net.minecraft.class_1860;
import net.minecraft.class_1863;
import net.minecraft.class_1867;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_299;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_3441;
import net.minecraft.class_3956;
import net.minecraft.class_5321;
import net.minecraft.class_634;
import net.minecraft.class_638;
import net.minecraft.class_6862;
import net.minecraft.class_8786;
import net.minecraft.class_9694;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class RecipeFilteringTest {
	private static final class_1792 SWORD = class_1802.IRON_SWORD;
	private static final class_1792 MEMBRANE = class_1802.field_8614;
	/**
	 * TOTEM and SHIELD share the SWORD ingredient, so a lookup by input shows filtering by result;
	 * ELYTRA uses MEMBRANE and is hidden once PHANTOMS is off.
	 */
	private static final class_8786<class_1867> TOTEM = recipe("totem", class_1802.field_8288, class_1856.of(SWORD));
	private static final class_8786<class_1867> ELYTRA = recipe("elytra", class_1802.field_8833, class_1856.of(MEMBRANE));
	private static final class_8786<class_1867> SHIELD = recipe("shield", class_1802.field_8255, class_1856.of(SWORD));

	private static MinecraftServer server;
	private static class_1863 manager;
	private static class_634 connection;
	private static class_638 level;

	@BeforeAll
	static void start() {
		StandInLauncher.startMod();
		server = new MinecraftServer();
		manager = server.method_3772();
		// Builds the client singleton that later calls reach through method_1551.
		new class_310(854, 480);
		connection = new class_634(server.method_30611());
		level = new class_638(connection, class_1937.field_25179, -64, 319);
	}

	@BeforeEach
	void reset() {
		VersionBuilderRuntimeState.resetToDefaults();
		// Tests disable features and reset them, so each test reloads all three recipes from
		// scratch.
		manager.method_20705(class_10289.method_64700(List.of(TOTEM, ELYTRA, SHIELD)));
		connection.recipeBook().clear();
		// Some tests join with null level and connection, so the client is joined to the real
		// level again here.
		class_310.method_1551().joinWorld(level, connection);
	}

	@Test
	void recipeManagerHidesDisabledRecipesOnEveryLookup() {
		disable(VersionBuilderFeatures.TOTEM_ITEMS);
		class_9694 sword = new class_9694(List.of(new class_1799(SWORD)));
		// The SWORD input matches both TOTEM and SHIELD, but only SHIELD is found; an input
		// holding only field_8037 matches nothing. Id lookups, method_59821, the full listing and
		// the display callback all leave TOTEM out as well.
		assertEquals(Optional.of(SHIELD), manager.method_8132(class_3956.field_17545, sword, server.method_30002()));
		assertEquals(Optional.empty(), manager.method_8132(class_3956.field_17545, new class_9694(List.of(class_1799.field_8037)), server.method_30002()));
		assertEquals(Optional.empty(), manager.method_8130(TOTEM.id()));
		assertEquals(Optional.of(SHIELD), manager.method_8130(SHIELD.id()));
		assertNull(manager.method_59821(class_3956.field_17545, TOTEM.id()));
		assertSame(SHIELD, manager.method_59821(class_3956.field_17545, SHIELD.id()));
		assertEquals(List.of(ELYTRA, SHIELD), List.copyOf(manager.method_8126()));
		List<class_10297> displays = new ArrayList<>();
		manager.method_64679(TOTEM.id(), displays::add);
		assertEquals(List.of(), displays);

		// Reloading while TOTEM_ITEMS is off and only then restoring defaults leaves TOTEM
		// missing, so recipes dropped at reload stay dropped after the toggle returns.
		manager.method_20705(class_10289.method_64700(List.of(TOTEM, ELYTRA, SHIELD)));
		VersionBuilderRuntimeState.resetToDefaults();
		assertEquals(Optional.empty(), manager.method_8130(TOTEM.id()));
	}

	@Test
	void serverRecipeBookUnlocksAndKeepsOnlyEnabledRecipes() {
		class_3222 player = new class_3222(server.method_30002());
		class_3441 book = player.recipeBook();
		class_8786<class_1867> gone = recipe("gone", class_1802.field_8255, class_1856.of(SWORD));
		disable(VersionBuilderFeatures.TOTEM_ITEMS);
		// Of the two recipes offered, method_14903 counts only SHIELD and leaves TOTEM locked.
		assertEquals(1, book.method_14903(List.of(TOTEM, SHIELD), player));
		assertFalse(book.isUnlocked(TOTEM.id()));

		VersionBuilderRuntimeState.resetToDefaults();
		// All three are unlocked under defaults; `gone` is never loaded into the manager. After
		// disabling, method_14904 removes both the unlock and the highlight from TOTEM and `gone`,
		// while ELYTRA keeps both.
		book.method_14903(List.of(TOTEM, ELYTRA, gone), player);
		disable(VersionBuilderFeatures.TOTEM_ITEMS);
		book.method_14904(player);

		for (class_8786<?> dropped : List.of(TOTEM, gone)) {
			assertFalse(book.isUnlocked(dropped.id()));
			assertFalse(book.isHighlighted(dropped.id()));
		}
		assertTrue(book.isUnlocked(ELYTRA.id()) && book.isHighlighted(ELYTRA.id()));
	}

	@Test
	void clientRecipeBookRefusesAndPurgesDisabledDisplays() {
		class_299 book = connection.recipeBook();
		class_10297 totem = display(TOTEM);
		class_10297 shield = display(SHIELD);
		book.method_64849(totem);
		book.highlight(totem.id());
		book.method_64849(shield);
		book.highlight(shield.id());
		class_10297 elytra = display(ELYTRA);
		// Totem and shield enter the book before anything is disabled; elytra is added only after
		// PHANTOMS is off and is refused. method_64853 then drops totem from both the shown list
		// and the highlights.
		disable(VersionBuilderFeatures.TOTEM_ITEMS, VersionBuilderFeatures.PHANTOMS);
		book.method_64849(elytra);
		book.method_64853();

		assertEquals(List.of(shield), book.shown());
		assertEquals(Set.of(shield.id()), book.highlighted());
	}

	@Test
	void clientRecipeBookFallsBackToTheConnectionAndBlocksNothingWithoutRegistries() {
		class_299 book = new class_299();
		class_10297 totem = display(TOTEM);
		disable(VersionBuilderFeatures.TOTEM_ITEMS);
		// With neither level nor connection the book has nothing to check items against, so it
		// keeps totem. Joining with only the connection is enough for the purge to remove it.
		class_310.method_1551().joinWorld(null, null);
		book.method_64849(totem);
		book.method_64853();
		assertEquals(List.of(totem), book.shown());

		class_310.method_1551().joinWorld(null, connection);
		book.method_64853();
		assertEquals(List.of(), book.shown());
	}

	@Test
	void recipeBookPacketArrivesWithoutDisabledEntries() {
		class_299 book = connection.recipeBook();
		class_10297 elytra = display(ELYTRA);
		book.method_64849(elytra);
		class_10297 totem = display(TOTEM);
		class_10297 shield = display(SHIELD);
		disable(VersionBuilderFeatures.TOTEM_ITEMS);
		// Without a level or connection on the client the book blocks nothing: only the packet filter acts.
		class_310.method_1551().joinWorld(null, null);
		// The packet carries totem and shield, both flagged true; afterwards the book shows only
		// shield and highlights only shield.
		connection.method_64555(new class_10266(List.of(new class_10266.class_10267(totem, true), new class_10266.class_10267(shield, true)), true));

		assertEquals(List.of(shield), book.shown());
		assertEquals(Set.of(shield.id()), book.highlighted());
	}

	@Test
	void recipeIsHiddenByItsResultOrAnIngredientWithNoEnabledItemButNotByAnUnresolvedOne() {
		class_6862<class_1792> unbound = new class_6862<>(class_2960.method_60655("test", "unbound"));
		disable(VersionBuilderFeatures.TOTEM_ITEMS, VersionBuilderFeatures.PHANTOMS);

		assertTrue(hidden(TOTEM));
		assertTrue(hidden(ELYTRA));
		// An ingredient with one enabled option (SWORD) keeps the recipe, as do an empty
		// ingredient list and an unresolved tag. An unresolved tag followed by a MEMBRANE-only
		// ingredient still hides the recipe, so an unresolved ingredient does not end the check.
		assertFalse(hidden(recipe("either", class_1802.field_8255, class_1856.of(MEMBRANE, SWORD))));
		assertFalse(hidden(recipe("nothing", class_1802.field_8255, class_1856.of())));
		assertFalse(hidden(recipe("unbound", class_1802.field_8255, class_1856.ofTag(unbound))));
		assertTrue(hidden(recipe("unbound_then_membrane", class_1802.field_8255, class_1856.ofTag(unbound), class_1856.of(MEMBRANE))));
	}

	private static boolean hidden(class_8786<?> recipe) {
		return VersionBuilderDisabledContent.isDisabledRecipe(recipe, server.method_30611());
	}

	private static class_10297 display(class_8786<?> recipe) {
		List<class_10297> displays = new ArrayList<>();
		manager.method_64679(recipe.id(), displays::add);
		// get(0) throws when the manager gives no display, so tests fetch displays before
		// disabling the recipe's features.
		return displays.get(0);
	}

	private static void disable(String... features) {
		// Starts from the default set rather than the current one, so earlier disable calls within
		// a test do not add up.
		Set<String> enabled = new HashSet<>(VersionBuilderRuntimeState.defaultEnabledFeatures());
		enabled.removeAll(List.of(features));
		VersionBuilderRuntimeState.setEnabledFeatures(enabled);
	}

	private static class_8786<class_1867> recipe(String name, class_1792 result, class_1856... ingredients) {
		// Keys sit in the minecraft:recipe registry under the test namespace, so they never clash
		// with loaded recipes.
		class_5321<class_1860<?>> key = class_5321.method_29179(class_5321.method_29180(class_2960.method_60655("minecraft", "recipe")), class_2960.method_60655("test", name));
		return new class_8786<>(key, new class_1867(new class_1799(result), List.of(ingredients)));
	}
}
