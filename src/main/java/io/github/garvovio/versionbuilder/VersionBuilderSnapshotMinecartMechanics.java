/*
 * Reads the snapshot minecart mechanics flag and computes a minecart's speed cap.
 */
package io.github.garvovio.versionbuilder;

import net.minecraft.class_1688;
import net.minecraft.class_1928;
import net.minecraft.class_3218;

public final class VersionBuilderSnapshotMinecartMechanics {
	private VersionBuilderSnapshotMinecartMechanics() {
	}

	public static boolean isEnabled() {
		return VersionBuilderRuntimeState.isEnabled("snapshot_minecart_mechanics");
	}

	public static double maxSpeed(class_3218 level, class_1688 minecart) {
		int maxMinecartSpeed = VersionBuilderRuntimeState.minecartMaxSpeed();
		try {
			// A game rule value replaces the runtime-state fallback. If the lookup throws
			// IllegalArgumentException, the fallback stays.
			maxMinecartSpeed = level.method_64395().method_76185(class_1928.field_52614);
		} catch (IllegalArgumentException ignored) {
		}

		double waterMultiplier = minecart.method_5799() ? 0.5D : 1.0D;
		// The cap is halved when method_5799 is true, then divided by 20. For example, 8 gives
		// 0.4, or 0.2 when halved.
		return maxMinecartSpeed * waterMultiplier / 20.0D;
	}
}
