/*
 * Pairs the "mob_variants" flag check with five default-variant lookups. Each lookup takes one
 * registry from the given level's method_30349 registry manager and returns the holder that
 * method_46747 gives for one fixed key, so the result depends on the registries loaded for that
 * level.
 */
package io.github.garvovio.versionbuilder;

import net.minecraft.class_10586;
import net.minecraft.class_10588;
import net.minecraft.class_10731;
import net.minecraft.class_10733;
import net.minecraft.class_10756;
import net.minecraft.class_10758;
import net.minecraft.class_10823;
import net.minecraft.class_10824;
import net.minecraft.class_1937;
import net.minecraft.class_2378;
import net.minecraft.class_6880;
import net.minecraft.class_7924;
import net.minecraft.class_9346;
import net.minecraft.class_9347;

public final class VersionBuilderMobVariants {
	private VersionBuilderMobVariants() {
	}

	public static boolean isEnabled() {
		return VersionBuilderRuntimeState.isEnabled("mob_variants");
	}

	public static class_6880<class_10756> defaultChickenVariant(class_1937 level) {
		class_2378<class_10756> variants = level.method_30349().method_30530(class_7924.field_56596);
		// The registry is fetched on each call rather than cached, so every call reflects the
		// level passed in.
		return variants.method_46747(class_10758.field_56550);
	}

	public static class_6880<class_10731> defaultCowVariant(class_1937 level) {
		class_2378<class_10731> variants = level.method_30349().method_30530(class_7924.field_56510);
		return variants.method_46747(class_10733.field_56438);
	}

	public static class_6880<class_10586> defaultPigVariant(class_1937 level) {
		class_2378<class_10586> variants = level.method_30349().method_30530(class_7924.field_55883);
		return variants.method_46747(class_10588.field_55699);
	}

	public static class_6880<class_9346> defaultWolfVariant(class_1937 level) {
		class_2378<class_9346> variants = level.method_30349().method_30530(class_7924.field_49772);
		return variants.method_46747(class_9347.field_51588);
	}

	public static class_6880<class_10823> defaultWolfSoundVariant(class_1937 level) {
		class_2378<class_10823> variants = level.method_30349().method_30530(class_7924.field_57110);
		return variants.method_46747(class_10824.field_57080);
	}
}
