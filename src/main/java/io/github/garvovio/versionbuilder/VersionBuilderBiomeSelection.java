/*
 * Maps a biome holder to a substitute when its biome belongs to a feature that
 * VersionBuilderRuntimeState reports as disabled. replaceDisabledBiome checks six feature and
 * biome pairs in a fixed order and stops at the first match. holderOrFallback then searches the
 * caller's candidate set for the replacement key, and if it finds none it returns the original
 * holder, so a non-null input never yields null.
 */
package io.github.garvovio.versionbuilder;

import java.util.Set;

import net.minecraft.class_1959;
import net.minecraft.class_1972;
import net.minecraft.class_5321;
import net.minecraft.class_6880;

public final class VersionBuilderBiomeSelection {
    private VersionBuilderBiomeSelection() {
    }

    /**
     * Example: with "crimson_forest" disabled and a holder for field_22077, the set is scanned for
     * field_9461, and if the set lacks it the input holder comes back unchanged. Four of the six
     * pairs share that replacement key.
     */
    public static class_6880<class_1959> replaceDisabledBiome(
            class_6880<class_1959> biomeHolder,
            Set<class_6880<class_1959>> possibleBiomes) {
        if (biomeHolder == null) {
            return null;
        }

        if (!VersionBuilderRuntimeState.isEnabled("cherry_groves")
                && biomeHolder.method_40225(class_1972.field_42720)) {
            return holderOrFallback(possibleBiomes, class_1972.field_34470, biomeHolder);
        }

        if (!VersionBuilderRuntimeState.isEnabled("basalt_deltas")
                && biomeHolder.method_40225(class_1972.field_23859)) {
            return holderOrFallback(possibleBiomes, class_1972.field_9461, biomeHolder);
        }

        if (!VersionBuilderRuntimeState.isEnabled("crimson_forest")
                && biomeHolder.method_40225(class_1972.field_22077)) {
            return holderOrFallback(possibleBiomes, class_1972.field_9461, biomeHolder);
        }

        if (!VersionBuilderRuntimeState.isEnabled("pale_forest")
                && biomeHolder.method_40225(class_1972.field_55052)) {
            return holderOrFallback(possibleBiomes, class_1972.field_9475, biomeHolder);
        }

        if (!VersionBuilderRuntimeState.isEnabled("soul_sand_valley")
                && biomeHolder.method_40225(class_1972.field_22076)) {
            return holderOrFallback(possibleBiomes, class_1972.field_9461, biomeHolder);
        }

        if (!VersionBuilderRuntimeState.isEnabled("warped_forest")
                && biomeHolder.method_40225(class_1972.field_22075)) {
            return holderOrFallback(possibleBiomes, class_1972.field_9461, biomeHolder);
        }

        return biomeHolder;
    }

    private static class_6880<class_1959> holderOrFallback(
            Set<class_6880<class_1959>> possibleBiomes,
            class_5321<class_1959> biomeKey,
            class_6880<class_1959> fallbackHolder) {
        // Returns the first matching holder in the set's iteration order; an empty set goes
        // straight to the fallback.
        for (class_6880<class_1959> holder : possibleBiomes) {
            if (holder.method_40225(biomeKey)) {
                return holder;
            }
        }

        return fallbackHolder;
    }
}
