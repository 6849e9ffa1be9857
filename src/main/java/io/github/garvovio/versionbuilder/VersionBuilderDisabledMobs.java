/*
 * Removes entities of refused types as they load on the server. register hooks removeDisabledMob
 * into Fabric's ENTITY_LOAD event, and that handler asks isDisabled. isDisabled maps each feature
 * flag to one or two entity types and reports a match only while that flag is off. Flags are read
 * on every call, so the check follows the current profile.
 */
package io.github.garvovio.versionbuilder;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_3218;

public final class VersionBuilderDisabledMobs {
	private VersionBuilderDisabledMobs() {
	}

	/**
	 * Each call adds another listener to the event.
	 */
	public static void register() {
		ServerEntityEvents.ENTITY_LOAD.register(VersionBuilderDisabledMobs::removeDisabledMob);
	}

	public static boolean isDisabled(class_1297 entity) {
		return entity != null && isDisabled(entity.method_5864());
	}

	/**
	 * A null type gives false. Each flag is tested only against its own types, so the order does
	 * not matter. The first match returns true, and the last check's result is returned directly.
	 */
	public static boolean isDisabled(class_1299<?> entityType) {
		if (entityType == null) return false;
		if (!VersionBuilderRuntimeState.isEnabled(VersionBuilderFeatures.ARMADILLOS) && entityType == class_1299.field_47754) {
			return true;
		}
		if (!VersionBuilderRuntimeState.isEnabled(VersionBuilderFeatures.ALLAYS) && entityType == class_1299.field_38384) {
			return true;
		}
		if (!VersionBuilderRuntimeState.isEnabled(VersionBuilderFeatures.BEES) && entityType == class_1299.field_20346) {
			return true;
		}
		if (!VersionBuilderRuntimeState.isEnabled(VersionBuilderFeatures.BREEZES) && entityType == class_1299.field_47244) {
			return true;
		}
		if (!VersionBuilderRuntimeState.isEnabled(VersionBuilderFeatures.CAMELS) && entityType == class_1299.field_40116) {
			return true;
		}
		if (!VersionBuilderRuntimeState.isEnabled(VersionBuilderFeatures.HAPPY_GHASTS) && entityType == class_1299.field_59668) {
			return true;
		}
		if (!VersionBuilderRuntimeState.isEnabled(VersionBuilderFeatures.CREAKING_ENTITY) && entityType == class_1299.field_54560) {
			return true;
		}
		if (!VersionBuilderRuntimeState.isEnabled(VersionBuilderFeatures.NAUTILUSES)
			&& (entityType == class_1299.field_63289 || entityType == class_1299.field_63290)) {
			return true;
		}
		if (!VersionBuilderRuntimeState.isEnabled(VersionBuilderFeatures.PHANTOMS) && entityType == class_1299.field_6078) {
			return true;
		}
		if (!VersionBuilderRuntimeState.isEnabled(VersionBuilderFeatures.FROGS)
			&& (entityType == class_1299.field_37419 || entityType == class_1299.field_37420)) {
			return true;
		}
		if (!VersionBuilderRuntimeState.isEnabled(VersionBuilderFeatures.GOATS) && entityType == class_1299.field_30052) {
			return true;
		}
		if (!VersionBuilderRuntimeState.isEnabled(VersionBuilderFeatures.SNIFFERS) && entityType == class_1299.field_42622) {
			return true;
		}
		return !VersionBuilderRuntimeState.isEnabled(VersionBuilderFeatures.WARDENS) && entityType == class_1299.field_38095;
	}

	private static void removeDisabledMob(class_1297 entity, class_3218 world) {
		// Entities that isDisabled accepts are left alone, as are those for which method_31481
		// already returns true, so method_31472 is not called on them again.
		if (!isDisabled(entity) || entity.method_31481()) return;
		entity.method_31472();
	}
}
