/*
 * At server start, unless the "abandoned_mineshafts" feature is enabled in
 * VersionBuilderRuntimeState, looks up two structure entries in the server's structure registry.
 * For each one, it replaces the settings with a copy whose biome set is empty and whose other
 * three components are unchanged. The change is written into the registry entries in place through
 * the StructureAccessor mixin.
 */
package io.github.garvovio.versionbuilder;

import io.github.garvovio.versionbuilder.mixin.StructureAccessor;

import java.util.List;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.class_1959;
import net.minecraft.class_2378;
import net.minecraft.class_3195;
import net.minecraft.class_6885;
import net.minecraft.class_7058;
import net.minecraft.class_7924;
import net.minecraft.server.MinecraftServer;

public final class VersionBuilderAbandonedMineshaftGeneration {
    private VersionBuilderAbandonedMineshaftGeneration() {
    }

    public static void register() {
        // Callers must invoke this before the server starts, because the handler only runs on
        // SERVER_STARTING.
        ServerLifecycleEvents.SERVER_STARTING.register(VersionBuilderAbandonedMineshaftGeneration::applySelection);
    }

    private static void applySelection(MinecraftServer server) {
        // The feature flag is read before any registry lookup, so an enabled feature leaves both
        // entries untouched.
        if (VersionBuilderRuntimeState.isEnabled("abandoned_mineshafts")) {
            return;
        }

        class_2378<class_3195> structures = server.method_30611().method_30530(class_7924.field_41246);
        disableFutureGeneration(structures.method_29107(class_7058.field_37169));
        disableFutureGeneration(structures.method_29107(class_7058.field_37170));
    }

    private static void disableFutureGeneration(class_3195 structure) {
        // A key missing from the registry gives null and is skipped here, and the other entry is
        // still processed.
        if (structure == null) {
            return;
        }

        StructureAccessor accessor = (StructureAccessor) structure;
        class_3195.class_7302 settings = accessor.versionbuilder$getSettings();
        // An empty biome set keeps the structure out of newly generated chunks.
        class_6885<class_1959> disabledBiomes = class_6885.method_40242(List.of());

        accessor.versionbuilder$setSettings(new class_3195.class_7302(
                disabledBiomes,
                settings.comp_687(),
                settings.comp_688(),
                settings.comp_689()));
    }
}
