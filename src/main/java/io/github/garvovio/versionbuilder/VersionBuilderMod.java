/*
 * Entry point that loads the saved profile, copies its enabled features and minecart speed into
 * VersionBuilderRuntimeState, then registers every feature hook and this class's own creative-tab
 * and gameplay listeners. The runtime state is filled before any register call, so the hooks read
 * the loaded profile values. Disabled content is kept out of creative tabs and is blocked in item
 * use, attacks and block breaking through VersionBuilderDisabledContent.
 */
package io.github.garvovio.versionbuilder;

import java.util.List;
import java.util.function.Predicate;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_3489;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class VersionBuilderMod implements ModInitializer {
	public static final String MOD_ID = "versionbuilder";
	/**
	 * Shared by other classes for their log output; MOD_ID also namespaces their biome
	 * modification ids.
	 */
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		VersionBuilderProfileStore.ProfileSettings profile = VersionBuilderProfileStore.loadProfile();
		VersionBuilderRuntimeState.setEnabledFeatures(profile.enabledFeatures());
		VersionBuilderRuntimeState.setMinecartMaxSpeed(profile.minecartMaxSpeed());
		LOGGER.info("Version Builder core initialized.");

		VersionBuilderAbandonedMineshaftGeneration.register();
		VersionBuilderAncientCityGeneration.register();
		VersionBuilderBastionGeneration.register();
		VersionBuilderDesertTempleGeneration.register();
		VersionBuilderEndCityGeneration.register();
		VersionBuilderFossilGeneration.register();
		VersionBuilderIglooGeneration.register();
		VersionBuilderJungleTempleGeneration.register();
		VersionBuilderLegacyOreGeneration.register();
		VersionBuilderDisabledMobs.register();
		VersionBuilderMinecartSettings.register();
		VersionBuilderNetheriteGeneration.register();
		VersionBuilderOceanMonumentGeneration.register();
		VersionBuilderOceanRuinsGeneration.register();
		VersionBuilderPillagerOutpostGeneration.register();
		VersionBuilderRuinedPortalGeneration.register();
		VersionBuilderShipwreckGeneration.register();
		VersionBuilderSwampHutGeneration.register();
		VersionBuilderTrailRuinsGeneration.register();
		VersionBuilderTrailChamberGeneration.register();
		VersionBuilderVillageGeneration.register();
		registerCreativeTabHooks();
		registerGameplayHooks();
	}

	private void registerCreativeTabHooks() {
		// Runs for every creative tab and filters its display list and its search list with the
		// same predicate, so an item hidden in one is hidden in the other.
		ItemGroupEvents.MODIFY_ENTRIES_ALL.register((group, entries) -> {
			// The copper flags hide items when they are off, whereas "remove_mace" and
			// "remove_spear" hide items when they are on.
			if (!VersionBuilderRuntimeState.isEnabled("copper_blocks")) {
				removeCreativeEntries(entries.getDisplayStacks(), VersionBuilderDisabledContent::isCopperBlockStack);
				removeCreativeEntries(entries.getSearchTabStacks(), VersionBuilderDisabledContent::isCopperBlockStack);
			}

			if (!VersionBuilderRuntimeState.isEnabled("copper_armor")) {
				removeCreativeEntries(entries.getDisplayStacks(), VersionBuilderDisabledContent::isCopperArmorStack);
				removeCreativeEntries(entries.getSearchTabStacks(), VersionBuilderDisabledContent::isCopperArmorStack);
			}

			if (!VersionBuilderRuntimeState.isEnabled("copper_tools")) {
				removeCreativeEntries(entries.getDisplayStacks(), VersionBuilderDisabledContent::isCopperToolStack);
				removeCreativeEntries(entries.getSearchTabStacks(), VersionBuilderDisabledContent::isCopperToolStack);
			}

			if (VersionBuilderRuntimeState.isEnabled("remove_mace")) {
				removeCreativeEntries(entries.getDisplayStacks(), stack -> stack.method_31574(class_1802.field_49814));
				removeCreativeEntries(entries.getSearchTabStacks(), stack -> stack.method_31574(class_1802.field_49814));
			}

			if (VersionBuilderRuntimeState.isEnabled("remove_spear")) {
				removeCreativeEntries(entries.getDisplayStacks(), stack -> stack.method_31573(class_3489.field_63257));
				removeCreativeEntries(entries.getSearchTabStacks(), stack -> stack.method_31573(class_3489.field_63257));
			}

			// This last filter runs regardless of any flag and covers whatever
			// VersionBuilderDisabledContent reports as disabled.
			removeCreativeEntries(entries.getDisplayStacks(), VersionBuilderDisabledContent::isDisabled);
			removeCreativeEntries(entries.getSearchTabStacks(), VersionBuilderDisabledContent::isDisabled);
		});
	}

	private void registerGameplayHooks() {
		// The four interaction callbacks share blockDisabledItem, checking the stack in the hand
		// being used and showing the message only when the world's method_8608 is true.
		AttackEntityCallback.EVENT.register((player, world, hand, entity, hitResult) ->
				blockDisabledItem(player.method_5998(hand), player, world.method_8608())
		);

		UseItemCallback.EVENT.register((player, world, hand) ->
				blockDisabledItem(player.method_5998(hand), player, world.method_8608())
		);

		UseBlockCallback.EVENT.register((player, world, hand, hitResult) ->
				blockDisabledItem(player.method_5998(hand), player, world.method_8608())
		);

		AttackBlockCallback.EVENT.register((player, world, hand, pos, direction) ->
				blockDisabledItem(player.method_5998(hand), player, world.method_8608())
		);

		// Returning false cancels the break, which happens when the stack from method_6047 is
		// disabled; unlike the callbacks above, this shows no message.
		PlayerBlockBreakEvents.BEFORE.register((world, player, pos, state, blockEntity) ->
				!VersionBuilderDisabledContent.isDisabled(player.method_6047())
		);
	}

	/**
	 * A null message means the stack is allowed and field_5811 is returned; any other message
	 * gives field_5814, and the message is shown only when displayMessage is true.
	 */
	private class_1269 blockDisabledItem(class_1799 stack, class_1657 player, boolean displayMessage) {
		String blockedMessage = VersionBuilderDisabledContent.blockedMessage(stack);
		if (blockedMessage == null) {
			return class_1269.field_5811;
		}

		if (displayMessage) {
			player.method_7353(class_2561.method_43470(blockedMessage), true);
		}

		return class_1269.field_5814;
	}

	private void removeCreativeEntries(List<class_1799> stacks, Predicate<class_1799> predicate) {
		// Filters the list in place, so it must be the mutable list handed out by the entries
		// object.
		stacks.removeIf(predicate);
	}
}
