/*
 * Decides whether the active Version Builder profile refuses a given item stack, and applies that
 * decision to player inventories, recipes and recipe displays. Each per-feature predicate reads a
 * flag from VersionBuilderRuntimeState. It then matches the stack against a fixed item set, a
 * single item or a substring of the item's identifier string. blockedMessage chains these
 * predicates in a fixed order, and isDisabled is a non-null test on its result. Recipe and display
 * checks refuse an entry when a displayed result is disabled or when some ingredient has no
 * enabled option. They treat an IllegalStateException as allowed. No mutable state is kept, so
 * every answer follows the flags at the moment of the call.
 */
package io.github.garvovio.versionbuilder;

import java.util.List;
import java.util.Set;

import net.minecraft.class_10295;
import net.minecraft.class_10297;
import net.minecraft.class_10352;
import net.minecraft.class_10363;
import net.minecraft.class_1263;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1856;
import net.minecraft.class_1860;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3489;
import net.minecraft.class_7225;
import net.minecraft.class_7923;
import net.minecraft.class_8786;

public final class VersionBuilderDisabledContent {
	/**
	 * Refused only while LEGACY_ORE_GENERATION is on, matched by exact item identity. Set.of
	 * throws on duplicate elements, so listing the same constant twice would make class
	 * initialization fail.
	 */
	private static final Set<class_1792> LEGACY_RAW_METAL_ITEMS = Set.of(
		class_1802.field_33400,
		class_1802.field_33402,
		class_1802.field_33505,
		class_1802.field_33507
	);

	/**
	 * This set and the ones below are matched by exact identity against method_7909, unlike the
	 * identifier-substring tests further down.
	 */
	private static final Set<class_1792> COPPER_ARMOR_ITEMS = Set.of(
		class_1802.field_61343,
		class_1802.field_61344,
		class_1802.field_61345,
		class_1802.field_61346
	);

	private static final Set<class_1792> COPPER_TOOL_ITEMS = Set.of(
		class_1802.field_61338,
		class_1802.field_63386,
		class_1802.field_61340,
		class_1802.field_61341,
		class_1802.field_61339,
		class_1802.field_61342
	);

	private static final Set<class_1792> NETHERITE_MATERIAL_AND_BLOCK_ITEMS = Set.of(
		class_1802.field_22019,
		class_1802.field_22021,
		class_1802.field_22020,
		class_1802.field_22018
	);

	private static final Set<class_1792> NETHERITE_ARMOR_ITEMS = Set.of(
		class_1802.field_22027,
		class_1802.field_22028,
		class_1802.field_22029,
		class_1802.field_22030,
		class_1802.field_64377,
		class_1802.field_63394
	);

	private static final Set<class_1792> NETHERITE_TOOL_ITEMS = Set.of(
		class_1802.field_22022,
		class_1802.field_63390,
		class_1802.field_22024,
		class_1802.field_22025,
		class_1802.field_22023,
		class_1802.field_22026
	);

	private VersionBuilderDisabledContent() {
	}

	/**
	 * Returns why a stack is refused, or null when it is allowed. Checks run in the order written
	 * and the first hit wins, so a stack matching two rules gets the earlier message. The order
	 * never changes whether isDisabled is true. The legacy ore, mace and spear rules fire when
	 * their flag is on; every other rule fires when its flag is off.
	 */
	public static String blockedMessage(class_1799 stack) {
		if (isDisabledLegacyDeepslate(stack)) return "Deepslate is disabled by this legacy ore generation profile.";
		if (isDisabledLegacyRawMetal(stack)) return "Raw iron and raw gold are disabled by this legacy ore generation profile.";
		if (isDisabledCopperBlock(stack)) return "Copper blocks are disabled by this Version Builder profile.";
		if (isDisabledCopperArmor(stack)) return "Copper armor is disabled by this Version Builder profile.";
		if (isDisabledCopperTool(stack)) return "Copper tools are disabled by this Version Builder profile.";
		if (isDisabledNetheriteMaterialOrBlock(stack)) return "Ancient debris, netherite materials, and netherite blocks are disabled by this Version Builder profile.";
		if (isDisabledNetheriteArmor(stack)) return "Netherite armor is disabled by this Version Builder profile.";
		if (isDisabledNetheriteTool(stack)) return "Netherite tools are disabled by this Version Builder profile.";
		if (isDisabledAllayContent(stack)) return "Allays are disabled by this Version Builder profile.";
		if (isDisabledArmadilloContent(stack)) return "Armadillos are disabled by this Version Builder profile.";
		if (isDisabledBeeContent(stack)) return "Bees are disabled by this Version Builder profile.";
		if (isDisabledBreezeContent(stack)) return "Breezes are disabled by this Version Builder profile.";
		if (isDisabledCamelContent(stack)) return "Camels are disabled by this Version Builder profile.";
		if (isDisabledHappyGhastContent(stack)) return "Happy Ghasts are disabled by this Version Builder profile.";
		if (isDisabledCreakingContent(stack)) return "The Creaking is disabled by this Version Builder profile.";
		if (isDisabledNautilusContent(stack)) return "Nautiluses are disabled by this Version Builder profile.";
		if (isDisabledPhantomContent(stack)) return "Phantoms are disabled by this Version Builder profile.";
		if (isDisabledFrogContent(stack)) return "Frogs are disabled by this Version Builder profile.";
		if (isDisabledGoatContent(stack)) return "Goats are disabled by this Version Builder profile.";
		if (isDisabledSnifferContent(stack)) return "Sniffers are disabled by this Version Builder profile.";
		if (isDisabledWardenContent(stack)) return "Wardens are disabled by this Version Builder profile.";
		if (isDisabledTotemItem(stack)) return "Totems of Undying are disabled by this Version Builder profile.";
		if (isDisabledElytra(stack)) return "Elytra is disabled because End Ships are turned off in this Version Builder profile.";
		// REMOVE_MACE is inverted: turning it on removes the item. The spear check below uses
		// method_31573 against class_3489.field_63257 instead of a single item, so every item that
		// test accepts is covered.
		if (VersionBuilderRuntimeState.isEnabled(VersionBuilderFeatures.REMOVE_MACE) && stack.method_31574(class_1802.field_49814)) {
			return "The mace is disabled by this Version Builder profile.";
		}
		if (VersionBuilderRuntimeState.isEnabled(VersionBuilderFeatures.REMOVE_SPEAR) && stack.method_31573(class_3489.field_63257)) {
			return "Spears are disabled by this Version Builder profile.";
		}
		return null;
	}

	/**
	 * The inventory and recipe methods in this class all decide through this call.
	 */
	public static boolean isDisabled(class_1799 stack) {
		return blockedMessage(stack) != null;
	}

	/**
	 * Refuses a recipe when a displayed result is disabled or an ingredient has no enabled item.
	 * The result check runs first and short-circuits. An IllegalStateException while reading the
	 * recipe makes it count as allowed instead of propagating.
	 */
	public static boolean isDisabledRecipe(class_8786<?> recipeHolder, class_7225.class_7874 registries) {
		try {
			class_1860<?> recipe = recipeHolder.comp_1933();
			if (hasDisabledResult(recipe, registries)) return true;
			return hasUnavailableIngredients(recipe.method_61671().method_64675());
		} catch (IllegalStateException exception) {
			return false;
		}
	}

	/**
	 * Same rule as isDisabledRecipe. An absent ingredient list from comp_3266 becomes an empty
	 * list, which is never unavailable, so only the results decide.
	 */
	public static boolean isDisabledDisplay(class_10297 displayEntry, class_7225.class_7874 registries) {
		try {
			if (hasDisabledResult(displayEntry, registries)) return true;
			return hasUnavailableIngredients(displayEntry.comp_3266().orElse(List.of()));
		} catch (IllegalStateException exception) {
			return false;
		}
	}

	public static boolean isDisabledCopperBlock(class_1799 stack) {
		return !VersionBuilderRuntimeState.isEnabled(VersionBuilderFeatures.COPPER_BLOCKS) && isCopperBlockStack(stack);
	}

	public static boolean isDisabledLegacyDeepslate(class_1799 stack) {
		// Inverted compared with the copper checks: deepslate items are refused while
		// LEGACY_ORE_GENERATION is on, not off.
		return VersionBuilderRuntimeState.isEnabled(VersionBuilderFeatures.LEGACY_ORE_GENERATION) && isDeepslateStack(stack);
	}

	public static boolean isDisabledLegacyRawMetal(class_1799 stack) {
		return VersionBuilderRuntimeState.isEnabled(VersionBuilderFeatures.LEGACY_ORE_GENERATION)
			&& LEGACY_RAW_METAL_ITEMS.contains(stack.method_7909());
	}

	public static boolean isDisabledCopperArmor(class_1799 stack) {
		return !VersionBuilderRuntimeState.isEnabled(VersionBuilderFeatures.COPPER_ARMOR) && isCopperArmorStack(stack);
	}

	public static boolean isDisabledCopperTool(class_1799 stack) {
		return !VersionBuilderRuntimeState.isEnabled(VersionBuilderFeatures.COPPER_TOOLS) && isCopperToolStack(stack);
	}

	public static boolean isDisabledNetheriteMaterialOrBlock(class_1799 stack) {
		return !VersionBuilderRuntimeState.isEnabled(VersionBuilderFeatures.NETHERITE_BLOCKS_ORE_GEN) && isNetheriteMaterialOrBlockStack(stack);
	}

	public static boolean isDisabledNetheriteArmor(class_1799 stack) {
		return !VersionBuilderRuntimeState.isEnabled(VersionBuilderFeatures.NETHERITE_ARMOR) && isNetheriteArmorStack(stack);
	}

	public static boolean isDisabledNetheriteTool(class_1799 stack) {
		return !VersionBuilderRuntimeState.isEnabled(VersionBuilderFeatures.NETHERITE_TOOLS) && isNetheriteToolStack(stack);
	}

	public static boolean isDisabledAllayContent(class_1799 stack) {
		return !VersionBuilderRuntimeState.isEnabled(VersionBuilderFeatures.ALLAYS)
			&& stack.method_31574(class_1802.field_38419);
	}

	public static boolean isDisabledArmadilloContent(class_1799 stack) {
		return !VersionBuilderRuntimeState.isEnabled(VersionBuilderFeatures.ARMADILLOS)
			&& (stack.method_31574(class_1802.field_47830) || stack.method_31574(class_1802.field_47832));
	}

	public static boolean isDisabledBeeContent(class_1799 stack) {
		return !VersionBuilderRuntimeState.isEnabled(VersionBuilderFeatures.BEES)
			&& stack.method_31574(class_1802.field_20413);
	}

	public static boolean isDisabledBreezeContent(class_1799 stack) {
		return !VersionBuilderRuntimeState.isEnabled(VersionBuilderFeatures.BREEZES)
			&& (stack.method_31574(class_1802.field_49821) || stack.method_31574(class_1802.field_49098) || stack.method_31574(class_1802.field_47313));
	}

	public static boolean isDisabledCamelContent(class_1799 stack) {
		return !VersionBuilderRuntimeState.isEnabled(VersionBuilderFeatures.CAMELS)
			&& stack.method_31574(class_1802.field_40239);
	}

	public static boolean isDisabledHappyGhastContent(class_1799 stack) {
		// Besides two single items, any item whose identifier ends in "_harness" counts, via
		// isHarnessStack.
		return !VersionBuilderRuntimeState.isEnabled(VersionBuilderFeatures.HAPPY_GHASTS)
			&& (stack.method_31574(class_1802.field_59711) || stack.method_31574(class_1802.field_59728) || isHarnessStack(stack));
	}

	public static boolean isDisabledCreakingContent(class_1799 stack) {
		return !VersionBuilderRuntimeState.isEnabled(VersionBuilderFeatures.CREAKING_ENTITY)
			&& stack.method_31574(class_1802.field_54624);
	}

	public static boolean isDisabledNautilusContent(class_1799 stack) {
		// Matches the substring "nautilus" in the identifier, plus one separately listed item.
		return !VersionBuilderRuntimeState.isEnabled(VersionBuilderFeatures.NAUTILUSES)
			&& (isNautilusStack(stack) || stack.method_31574(class_1802.field_63383));
	}

	public static boolean isDisabledPhantomContent(class_1799 stack) {
		return !VersionBuilderRuntimeState.isEnabled(VersionBuilderFeatures.PHANTOMS)
			&& (stack.method_31574(class_1802.field_8614) || stack.method_31574(class_1802.field_8670));
	}

	public static boolean isDisabledFrogContent(class_1799 stack) {
		return !VersionBuilderRuntimeState.isEnabled(VersionBuilderFeatures.FROGS)
			&& (stack.method_31574(class_1802.field_37542)
				|| stack.method_31574(class_1802.field_37535)
				|| stack.method_31574(class_1802.field_37533)
				|| stack.method_31574(class_1802.field_37536));
	}

	public static boolean isDisabledGoatContent(class_1799 stack) {
		return !VersionBuilderRuntimeState.isEnabled(VersionBuilderFeatures.GOATS)
			&& (stack.method_31574(class_1802.field_39057) || stack.method_31574(class_1802.field_30905));
	}

	public static boolean isDisabledSnifferContent(class_1799 stack) {
		return !VersionBuilderRuntimeState.isEnabled(VersionBuilderFeatures.SNIFFERS)
			&& (stack.method_31574(class_1802.field_43193) || stack.method_31574(class_1802.field_42710));
	}

	public static boolean isDisabledWardenContent(class_1799 stack) {
		return !VersionBuilderRuntimeState.isEnabled(VersionBuilderFeatures.WARDENS)
			&& (stack.method_31574(class_1802.field_37525) || stack.method_31574(class_1802.field_38219));
	}

	public static boolean isDisabledTotemItem(class_1799 stack) {
		return !VersionBuilderRuntimeState.isEnabled(VersionBuilderFeatures.TOTEM_ITEMS)
			&& stack.method_31574(class_1802.field_8288);
	}

	public static boolean isDisabledElytra(class_1799 stack) {
		// Elytra depends on END_SHIPS rather than on a flag of its own.
		return !VersionBuilderRuntimeState.isEnabled(VersionBuilderFeatures.END_SHIPS)
			&& stack.method_31574(class_1802.field_8833);
	}

	public static boolean isCopperArmorStack(class_1799 stack) {
		return COPPER_ARMOR_ITEMS.contains(stack.method_7909());
	}

	public static boolean isHarnessStack(class_1799 stack) {
		// A null identifier counts as no match. The test is a suffix match, so an identifier
		// string "x_harness" matches but "harness_x" does not.
		class_2960 itemId = class_7923.field_41178.method_10221(stack.method_7909());
		return itemId != null && itemId.method_12832().endsWith("_harness");
	}

	public static boolean isDeepslateStack(class_1799 stack) {
		class_2960 itemId = class_7923.field_41178.method_10221(stack.method_7909());
		// A substring match anywhere in the identifier string, so which items qualify depends on
		// the names present, not on a fixed list.
		return itemId != null && itemId.method_12832().contains("deepslate");
	}

	public static boolean isCopperToolStack(class_1799 stack) {
		return COPPER_TOOL_ITEMS.contains(stack.method_7909());
	}

	public static boolean isNetheriteMaterialOrBlockStack(class_1799 stack) {
		return NETHERITE_MATERIAL_AND_BLOCK_ITEMS.contains(stack.method_7909());
	}

	public static boolean isNetheriteArmorStack(class_1799 stack) {
		return NETHERITE_ARMOR_ITEMS.contains(stack.method_7909());
	}

	public static boolean isNetheriteToolStack(class_1799 stack) {
		return NETHERITE_TOOL_ITEMS.contains(stack.method_7909());
	}

	public static boolean isNautilusStack(class_1799 stack) {
		class_2960 itemId = class_7923.field_41178.method_10221(stack.method_7909());
		return itemId != null && itemId.method_12832().contains("nautilus");
	}

	/**
	 * Only items that are class_1747 instances and whose identifier string contains "copper" count
	 * here. Other copper items are caught only if they sit in COPPER_ARMOR_ITEMS or
	 * COPPER_TOOL_ITEMS.
	 */
	public static boolean isCopperBlockStack(class_1799 stack) {
		class_1792 item = stack.method_7909();
		return item instanceof class_1747 && class_7923.field_41178.method_10221(item).method_12832().contains("copper");
	}

	/**
	 * Replaces every refused stack in the two player containers, and the one from
	 * field_7512.method_34255, with class_1799.field_8037. Only if something changed does it call
	 * method_5431 and method_7623 to push the update on. Returns whether anything was removed.
	 */
	public static boolean sanitizePlayerInventory(class_3222 player) {
		boolean changed = sanitizeContainer(player.method_31548());
		// |= always scans the second container even after the first reported a change, where ||
		// would skip it.
		changed |= sanitizeContainer(player.method_7274());

		if (isDisabled(player.field_7512.method_34255())) {
			player.field_7512.method_34254(class_1799.field_8037);
			changed = true;
		}

		if (changed) {
			player.method_31548().method_5431();
			player.field_7498.method_7623();
			// Skipped when both fields hold the same object, so method_7623 runs on it once.
			if (player.field_7512 != player.field_7498) player.field_7512.method_7623();
		}

		return changed;
	}

	private static boolean sanitizeContainer(class_1263 container) {
		boolean changed = false;
		// Keeps going after a hit so every refused stack is cleared in one pass; a container of
		// size zero returns false.
		for (int slot = 0; slot < container.method_5439(); slot++) {
			if (isDisabled(container.method_5438(slot))) {
				container.method_5447(slot, class_1799.field_8037);
				changed = true;
			}
		}
		return changed;
	}

	private static boolean hasDisabledResult(class_1860<?> recipe, class_7225.class_7874 registries) {
		// Built once and reused for every display of the recipe.
		class_10352 contextMap = displayContext(registries);
		try {
			for (class_10295 display : recipe.method_64664()) {
				for (class_1799 stack : display.comp_3258().method_64738(contextMap)) {
					if (isDisabled(stack)) return true;
				}
			}
		} catch (IllegalStateException exception) {
			// An IllegalStateException while resolving displays means no disabled result, so the
			// caller falls through to the ingredient check.
			return false;
		}
		return false;
	}

	private static boolean hasDisabledResult(class_10297 displayEntry, class_7225.class_7874 registries) {
		try {
			for (class_1799 stack : displayEntry.method_64730(displayContext(registries))) {
				if (isDisabled(stack)) return true;
			}
		} catch (IllegalStateException exception) {
			return false;
		}
		return false;
	}

	private static class_10352 displayContext(class_7225.class_7874 registries) {
		// Context used by method_64738 and method_64730 when turning displays into stacks. The
		// registries are stored under class_10363.field_54906, then method_64971 is applied with
		// field_54907.
		return new class_10352.class_10353().method_64970(class_10363.field_54906, registries).method_64971(class_10363.field_54907);
	}

	// An ingredient counts as unavailable when every item it accepts is disabled.
	private static boolean hasUnavailableIngredients(Iterable<class_1856> ingredients) {
		// An empty list returns false. Worked case: an ingredient accepting two items, one of them
		// disabled, finds the other via anyMatch and passes. An ingredient accepting only disabled
		// items makes the whole recipe unavailable.
		for (class_1856 ingredient : ingredients) {
			// Ingredients for which method_65799 returns true are skipped and never make the list
			// unavailable.
			if (ingredient.method_65799()) continue;

			boolean hasEnabledOption;
			try {
				// anyMatch on an ingredient with no items returns false, so such an ingredient
				// counts as unavailable.
				hasEnabledOption = ingredient.method_8105()
					.anyMatch(item -> !isDisabled(item.comp_349().method_7854()));
			} catch (IllegalStateException exception) {
				// A failure while listing one ingredient's items leaves that ingredient out
				// instead of refusing the recipe.
				continue;
			}

			if (!hasEnabledOption) return true;
		}
		return false;
	}
}
