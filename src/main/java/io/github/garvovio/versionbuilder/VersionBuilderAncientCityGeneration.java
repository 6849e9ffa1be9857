/*
 * When the server starts and the "ancient_cities" feature is not enabled in
 * VersionBuilderRuntimeState, fetches one structure from the server's structure registry. Through
 * the StructureAccessor mixin, it replaces that structure's settings with a copy that has an empty
 * biome set and the same other three components.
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

public final class VersionBuilderAncientCityGeneration {
    private VersionBuilderAncientCityGeneration() {
    }

    public static void register() {
        ServerLifecycleEvents.SERVER_STARTING.register(VersionBuilderAncientCityGeneration::applySelection);
    }

    private static void applySelection(MinecraftServer server) {
        // The entry is looked up before the feature flag is read, so a missing entry ends the
        // method without consulting the runtime state.
        class_2378<class_3195> structures = server.method_30611().method_30530(class_7924.field_41246);
        class_3195 ancientCity = structures.method_29107(class_7058.field_38428);
        if (ancientCity == null) {
            return;
        }

        if (VersionBuilderRuntimeState.isEnabled("ancient_cities")) {
            return;
        }

        StructureAccessor accessor = (StructureAccessor) ancientCity;
        class_3195.class_7302 settings = accessor.versionbuilder$getSettings();
        // An empty biome set keeps the structure out of newly generated chunks.
        class_6885<class_1959> disabledBiomes = class_6885.method_40242(List.of());

        // A new settings record is built rather than edited in place, and the kept components go
        // back in their original constructor order.
        accessor.versionbuilder$setSettings(new class_3195.class_7302(
                disabledBiomes,
                settings.comp_687(),
                settings.comp_688(),
                settings.comp_689()));
    }
}
