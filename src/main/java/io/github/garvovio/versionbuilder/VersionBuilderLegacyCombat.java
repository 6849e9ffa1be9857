/*
 * Gives other code the checks for legacy sword blocking: whether "legacy_combat_timing" is on,
 * whether a stack carries the class_3489.field_42611 tag, and a shared component read once from
 * another item's default stack.
 */
package io.github.garvovio.versionbuilder;

import java.util.Objects;

import net.minecraft.class_10707;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_3489;
import net.minecraft.class_9334;

public final class VersionBuilderLegacyCombat {
	private static class_10707 legacySwordBlockingComponent;

	private VersionBuilderLegacyCombat() {
	}

	public static boolean isEnabled() {
		return VersionBuilderRuntimeState.isEnabled("legacy_combat_timing");
	}

	public static boolean isLegacySword(class_1799 stack) {
		// method_7960 is checked first, so the tag lookup runs only on stacks for which it returns
		// false.
		return !stack.method_7960() && stack.method_31573(class_3489.field_42611);
	}

	public static boolean shouldUseSwordBlocking(class_1799 stack) {
		return isEnabled() && isLegacySword(stack);
	}

	public static class_10707 swordBlockingComponent() {
		// Computed on first use and then cached; if the component is absent, requireNonNull throws
		// before the assignment, so the field stays null and the next call tries again.
		if (legacySwordBlockingComponent == null) {
			legacySwordBlockingComponent = Objects.requireNonNull(
					class_1802.field_8255.method_7854().method_58694(class_9334.field_56396),
					"Shield blocks-attacks component is required for legacy sword blocking."
			);
		}

		return legacySwordBlockingComponent;
	}
}
