/*
 * Maps each Version Builder feature id to a built-in resource pack shipped in the mod. It keeps
 * the client's selected packs in step with which features are enabled. registerBuiltinPacks
 * declares all six packs at client start. syncSelectedPacks later adds or removes each pack's id
 * in the selected list, and reloads resources only when that list changed.
 */
package io.github.garvovio.versionbuilder.client;

import io.github.garvovio.versionbuilder.VersionBuilderMod;
import io.github.garvovio.versionbuilder.VersionBuilderRuntimeState;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.resource.v1.ResourceLoader;
import net.fabricmc.fabric.api.resource.v1.pack.PackActivationType;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3283;

@Environment(EnvType.CLIENT)
public final class VersionBuilderClientPacks {
	private static final class_2960 CLASSIC_SOUNDS_PACK = class_2960.method_60655("versionbuilder", "classic_sounds");
	private static final class_2960 OLD_BLOCK_TEXTURES_PACK = class_2960.method_60655("versionbuilder", "old_block_textures");
	private static final class_2960 OLD_MOB_EGG_PACK = class_2960.method_60655("versionbuilder", "old_mob_egg_textures");
	private static final class_2960 OLD_ITEM_TEXTURES_PACK = class_2960.method_60655("versionbuilder", "old_item_textures");
	private static final class_2960 OLD_PANORAMA_PACK = class_2960.method_60655("versionbuilder", "old_panorama");
	private static final class_2960 OLD_UI_ICONS_PACK = class_2960.method_60655("versionbuilder", "old_ui_icons");

	private static final List<FeaturePack> FEATURE_PACKS = List.of(
		new FeaturePack("classic_sounds", CLASSIC_SOUNDS_PACK, class_2561.method_43470("Version Builder: Classic Sounds")),
		new FeaturePack("old_block_textures", OLD_BLOCK_TEXTURES_PACK, class_2561.method_43470("Version Builder: Old Block Textures")),
		new FeaturePack("old_mob_egg_textures", OLD_MOB_EGG_PACK, class_2561.method_43470("Version Builder: Old Mob Egg Textures")),
		new FeaturePack("old_item_textures", OLD_ITEM_TEXTURES_PACK, class_2561.method_43470("Version Builder: Old Item Textures")),
		new FeaturePack("old_panorama", OLD_PANORAMA_PACK, class_2561.method_43470("Version Builder: Old Panorama")),
		new FeaturePack("old_ui_icons", OLD_UI_ICONS_PACK, class_2561.method_43470("Version Builder: Old UI Icons"))
	);

	private VersionBuilderClientPacks() {
	}

	public static void registerBuiltinPacks() {
		// Throws IllegalStateException if the loader has no mod with id "versionbuilder", because
		// the packs are registered against that container.
		ModContainer modContainer = FabricLoader.getInstance().getModContainer("versionbuilder")
			.orElseThrow(() -> new IllegalStateException("Missing mod container for Version Builder."));

		for (FeaturePack featurePack : FEATURE_PACKS) {
			ResourceLoader.registerBuiltinPack(
				featurePack.packId(),
				modContainer,
				featurePack.displayName(),
				PackActivationType.NORMAL
			);
		}
	}

	public static void syncSelectedPacks(class_310 client) {
		if (client == null) {
			return;
		}

		class_3283 packRepository = client.method_1520();
		packRepository.method_14445();

		// A mutable copy is edited so the repository receives the new selection in a single call,
		// and only when something changed.
		List<String> selectedPackIds = new ArrayList<>(packRepository.method_29210());
		boolean changed = false;

		for (FeaturePack featurePack : FEATURE_PACKS) {
			if (applyPackSelection(featurePack, packRepository, selectedPackIds)) {
				changed = true;
			}
		}

		// On a change, the list is pushed to the repository, copied into the options, the options
		// are saved and resources reloaded. With no change, none of these run.
		if (changed) {
			packRepository.method_14447(selectedPackIds);
			client.field_1690.method_49598(packRepository);
			client.field_1690.method_1640();
			client.method_1521();
		}
	}

	/**
	 * Returns true only when selectedPackIds was modified. An enabled feature whose pack id the
	 * repository lacks is logged and left out. An enabled pack that is already selected is left
	 * alone. For a disabled feature the id is removed, and remove returns true only if the id was
	 * present. Example: a disabled feature whose pack is selected returns true, and the list loses
	 * one entry.
	 */
	private static boolean applyPackSelection(FeaturePack featurePack, class_3283 packRepository, List<String> selectedPackIds) {
		String packId = featurePack.packId().toString();
		boolean shouldEnablePack = VersionBuilderRuntimeState.isEnabled(featurePack.featureId());

		if (shouldEnablePack) {
			if (!packRepository.method_29207(packId)) {
				VersionBuilderMod.LOGGER.warn("{} resource pack is not available in the client pack repository.", featurePack.featureId());
				return false;
			}
			if (!selectedPackIds.contains(packId)) {
				selectedPackIds.add(packId);
				return true;
			}
			return false;
		}

		return selectedPackIds.remove(packId);
	}

	/**
	 * Links a feature id checked in VersionBuilderRuntimeState to the pack id and the name shown
	 * in the pack list.
	 */
	@Environment(EnvType.CLIENT)
	private record FeaturePack(String featureId, class_2960 packId, class_2561 displayName) {
	}
}
