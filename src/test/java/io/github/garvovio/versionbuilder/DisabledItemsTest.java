/*
 * Checks how VersionBuilderDisabledContent and the feature toggles keep disabled items out of
 * creative tabs, hand actions, dropped items, player inventories and menus, trades, loot and
 * crafting results, and which message a stack gets. startGame boots the mod once and builds one
 * server, its overworld and a client world, and every test shares them. resetState returns
 * VersionBuilderRuntimeState to its defaults before each test, so a toggle set through toggle() or
 * setEnabledFeatures never carries into the next test. The helpers build one-item stacks, reduce
 * stack lists to their items for ordered comparisons, and make a fresh server player holding a
 * stack.
 */
package io.github.garvovio.versionbuilder;

import static io.github.garvovio.versionbuilder.WorldHooksTest.toggle;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;
import java.util.Set;

import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.fabricmc.loader.impl.launch.StandInLauncher;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1731;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1914;
import net.minecraft.class_1935;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2818;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3225;
import net.minecraft.class_3965;
import net.minecraft.class_3988;
import net.minecraft.class_47;
import net.minecraft.class_52;
import net.minecraft.class_634;
import net.minecraft.class_638;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class DisabledItemsTest {
	/**
	 * The one block position the interaction tests use; each generated chunk puts a block here so
	 * break and attack calls have a target.
	 */
	private static final class_2338 POS = new class_2338(1, 64, 1);
	private static MinecraftServer server;
	private static class_3218 overworld;
	private static class_638 clientWorld;

	@BeforeAll
	static void startGame() {
		StandInLauncher.startMod();
		// Resetting before the server is built means the server starts under the default profile,
		// whatever state earlier classes left behind.
		VersionBuilderRuntimeState.resetToDefaults();
		server = new MinecraftServer();
		server.start();
		overworld = server.method_30002();
		// A client world next to the server world lets tests show where a rule acts on one side
		// only, as with messages and dropped items.
		clientWorld = new class_638(new class_634(server.method_30611()), class_1937.field_25179, -64, 319);
	}

	@BeforeEach
	void resetState() {
		VersionBuilderRuntimeState.resetToDefaults();
	}

	private static class_1799 stack(class_1935 item) {
		return new class_1799(item);
	}

	private static List<class_1792> items(List<class_1799> stacks) {
		// Assertions compare items in order rather than stacks, so two separately built stacks of
		// the same item count as a match.
		return stacks.stream().map(class_1799::method_7909).toList();
	}

	private static class_3222 holding(class_1935 item) {
		// Each call makes a new player, so hand and inventory contents never leak between tests.
		class_3222 player = new class_3222(overworld);
		player.setStackInHand(class_1268.field_5808, stack(item));
		return player;
	}

	@Test
	void creativeTabsLoseDisabledStacksInBothLists() {
		// copper_tools and totem_items disable their items when false, while remove_mace is
		// reversed and disables when true; three of the five stacks are hit, so only field_8255
		// and IRON_SPEAR remain, in their original order.
		toggle("copper_tools", false);
		toggle("totem_items", false);
		toggle("remove_mace", true);
		class_1761 tab = new class_1761(List.of(stack(class_1802.field_61338), stack(class_1802.field_49814), stack(class_1802.field_8255),
				stack(class_1802.field_8288), stack(class_1802.IRON_SPEAR)));
		// build() fills both the display list and the search list, and both are checked because
		// filtering one says nothing about the other.
		tab.build();
		List<class_1792> kept = List.of(class_1802.field_8255, class_1802.IRON_SPEAR);
		assertEquals(kept, items(tab.displayStacks()));
		assertEquals(kept, items(tab.searchTabStacks()));
	}

	@Test
	void disabledItemInHandFailsEveryActionAndShowsTheMessageOnlyOnTheClient() {
		toggle("totem_items", false);
		class_2818 chunk = overworld.generateChunk(0, 0, c -> c.method_12010(POS, class_2246.field_10340.method_9564(), 3));
		class_3222 player = holding(class_1802.field_8288);
		class_3225 interactions = player.field_13974;
		// Every action with the disabled stack returns field_5814, breaking returns false and the
		// block stays, yet the server player gets no action-bar text: the message belongs to the
		// client alone.
		assertSame(class_1269.field_5814, interactions.useItem(class_1268.field_5808));
		assertSame(class_1269.field_5814, interactions.useBlock(class_1268.field_5808, new class_3965(POS, class_2350.field_11036)));
		assertSame(class_1269.field_5814, interactions.attackEntity(new class_3222(overworld)));
		assertSame(class_1269.field_5814, interactions.attackBlock(chunk, POS, class_2350.field_11036));
		assertFalse(interactions.breakBlock(chunk, POS));
		assertTrue(chunk.method_8320(POS).method_27852(class_2246.field_10340));
		assertNull(player.actionBar());

		// Swapping to an allowed stack shows the block itself is not protected: attackBlock now
		// returns field_5811 and POS turns into field_10124.
		player.setStackInHand(class_1268.field_5808, stack(class_1802.field_8255));
		assertSame(class_1269.field_5811, interactions.attackBlock(chunk, POS, class_2350.field_11036));
		assertTrue(chunk.method_8320(POS).method_27852(class_2246.field_10124));

		class_1657 clientPlayer = new class_1657(clientWorld);
		clientPlayer.setStackInHand(class_1268.field_5810, stack(class_1802.field_8288));
		// On the client the check runs through the Fabric UseItemCallback event, here with the
		// hand value field_5810 rather than field_5808, and it both refuses the use and sets the
		// message.
		assertSame(class_1269.field_5814, UseItemCallback.EVENT.invoker().interact(clientPlayer, clientWorld, class_1268.field_5810));
		assertEquals("Totems of Undying are disabled by this Version Builder profile.", clientPlayer.actionBar().getString());
	}

	@Test
	void disabledDropsAreDiscardedOnTheServerOnly() {
		toggle("totem_items", false);
		class_1542 serverDrop = new class_1542(overworld, stack(class_1802.field_8288));
		class_1542 clientDrop = new class_1542(clientWorld, stack(class_1802.field_8288));
		class_1542 allowedDrop = new class_1542(overworld, stack(class_1802.field_8255));
		// One tick each: the server drop with the disabled stack is removed before it ages (age
		// stays 0), the client copy ages to 1 and stays, and the allowed drop stays.
		for (class_1542 drop : List.of(serverDrop, clientDrop, allowedDrop)) drop.method_5773();
		assertTrue(serverDrop.method_31481());
		assertEquals(0, serverDrop.age());
		assertFalse(clientDrop.method_31481());
		assertEquals(1, clientDrop.age());
		assertFalse(allowedDrop.method_31481());
	}

	@Test
	void serverPlayerTickEmptiesDisabledStacksAndSyncsItsMenus() {
		toggle("totem_items", false);
		class_3222 player = holding(class_1802.field_8288);
		// Setup spreads stacks over four places: a disabled stack in hand, an allowed one in
		// inventory slot 7, a disabled one in slot 3 of method_7274, and a disabled one set on the
		// chest menu through method_34254, which is made the open menu.
		player.method_31548().method_5447(7, stack(class_1802.field_8255));
		player.method_7274().method_5447(3, stack(class_1802.field_8288));
		class_1703 chest = new class_1703();
		chest.method_34254(stack(class_1802.field_8288));
		player.field_7512 = chest;

		// One tick clears every disabled stack but leaves slot 7. The inventory change count and
		// the sync counts of both the player's own menu field_7498 and the open chest rise by
		// exactly one.
		player.method_5773();
		assertTrue(player.method_6047().method_7960());
		assertTrue(player.method_7274().method_5438(3).method_7960());
		assertTrue(chest.method_34255().method_7960());
		assertSame(class_1802.field_8255, player.method_31548().method_5438(7).method_7909());
		assertEquals(1, player.method_31548().changeCount());
		assertEquals(1, player.field_7498.syncCount());
		assertEquals(1, chest.syncCount());

		// With the open menu pointing back at field_7498, a new disabled stack in slot 0 is
		// cleared by the first of two ticks. The counts reach 2, not 3, so a tick with nothing to
		// clear neither marks the inventory changed nor syncs.
		player.field_7512 = player.field_7498;
		player.method_31548().method_5447(0, stack(class_1802.field_8288));
		player.method_5773();
		player.method_5773();
		assertEquals(2, player.method_31548().changeCount());
		assertEquals(2, player.field_7498.syncCount());
	}

	@Test
	void offersWithADisabledCostOrResultAreHidden() {
		toggle("totem_items", false);
		class_1799 shield = stack(class_1802.field_8255);
		class_1799 totem = stack(class_1802.field_8288);
		class_3988 trader = new class_3988(overworld);
		// Only the offer with field_8255 in both stack slots survives. A disabled first cost,
		// second cost or result each hides its offer, while class_1799.field_8037 as second cost
		// does not.
		class_1914 kept = new class_1914(shield, class_1799.field_8037, shield);
		trader.method_8264().addAll(List.of(
				new class_1914(totem, class_1799.field_8037, shield),
				new class_1914(shield, totem, shield),
				new class_1914(shield, class_1799.field_8037, totem),
				kept));
		// The filtered list is what method_8264 returns right after addAll, so a maintainer
		// reading offers from the trader never sees the three hidden ones.
		assertEquals(List.of(kept), trader.method_8264());
	}

	@Test
	void lootTablesHandOnlyAllowedStacks() {
		toggle("totem_items", false);
		class_52 table = new class_52(List.of(stack(class_1802.field_8288), stack(class_1802.field_8255)));
		// Of the two stacks in the table, only the allowed field_8255 comes out of drop, here with
		// an empty parameter map.
		assertEquals(List.of(class_1802.field_8255), items(table.drop(new class_47(overworld, Map.of()))));
	}

	@Test
	void craftingResultStoresAndReadsDisabledResultsAsEmptyInRangeOnly() {
		class_1731 result = new class_1731();
		result.method_5447(0, stack(class_1802.field_8288));
		toggle("totem_items", false);
		// The stack was stored while the toggle was on, yet it reads empty once the toggle is off,
		// so slot 0 is checked on read.
		assertTrue(result.method_5438(0).method_7960());
		result.method_5447(0, stack(class_1802.field_8288));
		toggle("totem_items", true);
		// Storing while off and then turning the toggle back on still reads empty, so the disabled
		// stack was never kept in slot 0.
		assertTrue(result.method_5438(0).method_7960());

		toggle("totem_items", false);
		// Indexes other than 0 skip the filter: after writing slot 1 while off, reading slot -1
		// still returns the field_8288 item.
		result.method_5447(1, stack(class_1802.field_8288));
		assertSame(class_1802.field_8288, result.method_5438(-1).method_7909());
	}

	@Test
	void reversedTogglesDisableTheirItemsWhenOn() {
		List<class_1799> stacks = List.of(stack(class_2246.field_29027), stack(class_1802.field_33400), stack(class_1802.field_49814), stack(class_1802.IRON_SPEAR));
		// All four reversed-toggle stacks start with no message; the stack's text is the failure
		// message, naming whichever one broke.
		stacks.forEach(stack -> assertNull(VersionBuilderDisabledContent.blockedMessage(stack), stack.toString()));

		toggle("legacy_ore_generation", true);
		toggle("remove_mace", true);
		toggle("remove_spear", true);
		List<String> expected = List.of("Deepslate is disabled by this legacy ore generation profile.",
				"Raw iron and raw gold are disabled by this legacy ore generation profile.",
				"The mace is disabled by this Version Builder profile.", "Spears are disabled by this Version Builder profile.");
		// Once the three reversed toggles are on, each stack gets its own message in list order.
		// IRON_SWORD and field_10212 stay allowed, so the rules do not catch neighbouring items.
		assertEquals(expected, stacks.stream().map(VersionBuilderDisabledContent::blockedMessage).toList());
		assertFalse(VersionBuilderDisabledContent.isDisabled(stack(class_1802.IRON_SWORD)));
		assertFalse(VersionBuilderDisabledContent.isDisabled(stack(class_2246.field_10212)));
	}

	@Test
	void idBasedRulesMatchBlockItemsAndIdParts() {
		// With every feature off, id-based rules decide. The field_27120 block item counts as a
		// copper block while field_61338 does not, though it still gets the copper tools message.
		// DEEPSLATE_BRICKS counts as deepslate and field_10340 does not.
		VersionBuilderRuntimeState.setEnabledFeatures(Set.of());
		assertTrue(VersionBuilderDisabledContent.isCopperBlockStack(stack(class_2246.field_27120)));
		assertFalse(VersionBuilderDisabledContent.isCopperBlockStack(stack(class_1802.field_61338)));
		assertEquals("Copper tools are disabled by this Version Builder profile.", VersionBuilderDisabledContent.blockedMessage(stack(class_1802.field_61338)));
		assertEquals("Happy Ghasts are disabled by this Version Builder profile.", VersionBuilderDisabledContent.blockedMessage(stack(class_1802.WHITE_HARNESS)));
		assertEquals("Nautiluses are disabled by this Version Builder profile.", VersionBuilderDisabledContent.blockedMessage(stack(class_1802.NAUTILUS_SHELL)));
		assertTrue(VersionBuilderDisabledContent.isDeepslateStack(stack(class_2246.DEEPSLATE_BRICKS)));
		assertFalse(VersionBuilderDisabledContent.isDeepslateStack(stack(class_2246.field_10340)));
	}

	@Test
	void theFirstMatchingRuleGivesTheMessage() {
		// Only legacy_ore_generation is on, so a stack can match both the deepslate rule and a
		// rule for a feature that is off. blockedMessage returns the first matching rule's
		// message, so field_29221 shows the deepslate text.
		VersionBuilderRuntimeState.setEnabledFeatures(Set.of("legacy_ore_generation"));
		assertEquals("Deepslate is disabled by this legacy ore generation profile.", VersionBuilderDisabledContent.blockedMessage(stack(class_2246.field_29221)));
		assertEquals("Netherite armor is disabled by this Version Builder profile.", VersionBuilderDisabledContent.blockedMessage(stack(class_1802.field_63394)));
	}

	@Test
	void anEmptyHandPassesWhateverIsOff() {
		// Every reversed toggle is on and every other feature off, yet an empty hand gets
		// field_5811 and no message, and a player with nothing in hand still breaks the block.
		VersionBuilderRuntimeState.setEnabledFeatures(Set.of("legacy_ore_generation", "remove_mace", "remove_spear"));
		class_2818 chunk = overworld.generateChunk(1, 0, c -> c.method_12010(POS, class_2246.field_10340.method_9564(), 3));
		class_1657 clientPlayer = new class_1657(clientWorld);
		assertSame(class_1269.field_5811, UseItemCallback.EVENT.invoker().interact(clientPlayer, clientWorld, class_1268.field_5808));
		assertNull(clientPlayer.actionBar());
		assertTrue(new class_3222(overworld).field_13974.breakBlock(chunk, POS));
	}
}
