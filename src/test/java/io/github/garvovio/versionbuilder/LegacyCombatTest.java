/*
 * Checks the legacy_combat_timing toggle: while it is on, swords take the shield's blocking
 * behaviour and attacks lose their cooldown. It also checks that VersionBuilderLegacyCombat
 * requires the shield's blocking component and looks it up once. startGame boots the mod and one
 * server whose overworld all tests share. resetState restores defaults after each test, because
 * every test sets the enabled set through legacyCombat.
 */
package io.github.garvovio.versionbuilder;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.lang.reflect.Field;
import java.util.Set;

import net.fabricmc.loader.impl.launch.StandInLauncher;
import net.minecraft.class_10707;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1839;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_9331;
import net.minecraft.class_9334;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class LegacyCombatTest {
	private static class_3218 overworld;

	@BeforeAll
	static void startGame() {
		StandInLauncher.startMod();
		VersionBuilderRuntimeState.resetToDefaults();
		MinecraftServer server = new MinecraftServer();
		server.start();
		overworld = server.method_30002();
	}

	@AfterEach
	void resetState() {
		VersionBuilderRuntimeState.resetToDefaults();
	}

	private static void legacyCombat(boolean enabled) {
		// The whole enabled set is replaced, so every other feature is off while a test runs.
		VersionBuilderRuntimeState.setEnabledFeatures(enabled ? Set.of("legacy_combat_timing") : Set.of());
	}

	private static class_3222 holding(class_1799 stack) {
		class_3222 player = new class_3222(overworld);
		player.setStackInHand(class_1268.field_5808, stack);
		return player;
	}

	private static class_10707 shieldComponent() {
		// Reads the shield item's own component under field_56396; swords are expected to return
		// this very instance.
		return class_1802.field_8255.method_7854().method_58694(class_9334.field_56396);
	}

	@Test
	void swordsBlockLikeShieldsOnlyWhileTheToggleIsOn() {
		// An unrelated component on the sword shows that adding the blocking component leaves the
		// stack's other components in place.
		class_9331<Integer> otherComponent = new class_9331<>("max_damage");
		class_1799 sword = new class_1799(class_1802.IRON_SWORD);
		sword.components().put(otherComponent, 250);
		class_3222 swordPlayer = holding(sword);
		class_3222 shieldPlayer = holding(new class_1799(class_1802.field_8255));

		legacyCombat(true);
		// With the toggle on, using the sword returns field_21466 and sets the active hand. Its
		// use action becomes field_8949 with a use time of 72000, and it reports the shield's own
		// component while keeping 250 for the other one.
		assertSame(class_1269.field_21466, swordPlayer.field_13974.useItem(class_1268.field_5808));
		assertSame(class_1268.field_5808, swordPlayer.activeHand());
		assertSame(class_1839.field_8949, class_1802.IRON_SWORD.method_7853(sword));
		assertEquals(72000, class_1802.IRON_SWORD.method_7881(sword, swordPlayer));
		assertSame(shieldComponent(), sword.method_58694(class_9334.field_56396));
		assertEquals(250, sword.method_58694(otherComponent));
		assertSame(class_1269.field_5811, shieldPlayer.field_13974.useItem(class_1268.field_5808));
		assertNull(shieldPlayer.activeHand());
		assertSame(class_1839.field_8952, class_1802.field_8255.method_7853(shieldPlayer.method_6047()));

		// The same sword stack read after the toggle is off loses all of it, and its blocking
		// component reads null, so the component is computed when read and never stored on the
		// stack.
		legacyCombat(false);
		class_3222 laterPlayer = holding(sword);
		assertSame(class_1269.field_5811, laterPlayer.field_13974.useItem(class_1268.field_5808));
		assertNull(laterPlayer.activeHand());
		assertSame(class_1839.field_8952, class_1802.IRON_SWORD.method_7853(sword));
		assertEquals(0, class_1802.IRON_SWORD.method_7881(sword, laterPlayer));
		assertNull(sword.method_58694(class_9334.field_56396));
	}

	@Test
	void attacksHaveNoCooldownOrSweepWhileTheToggleIsOn() {
		class_3222 player = holding(new class_1799(class_1802.IRON_SWORD));
		class_3222 target = new class_3222(overworld);
		// The same player runs with the toggle off first, then on, ticking ten times before each
		// attack. attack returns true only while off, and method_7261(0.0F) reads 0.0 while off
		// and 1.0 while on.
		for (boolean enabled : new boolean[] {false, true}) {
			legacyCombat(enabled);
			for (int tick = 0; tick < 10; tick++) {
				player.method_5773();
			}
			assertEquals(!enabled, player.attack(target));
			assertEquals(enabled ? 1.0F : 0.0F, player.method_7261(0.0F));
		}
	}

	@Test
	void theShieldComponentIsRequiredAndLookedUpOnce() throws ReflectiveOperationException {
		legacyCombat(true);
		// The static cache field is reached by reflection, and setting it to null forces the next
		// read to look the component up again.
		Field cache = VersionBuilderLegacyCombat.class.getDeclaredField("legacySwordBlockingComponent");
		cache.setAccessible(true);
		class_1799 sword = new class_1799(class_1802.IRON_SWORD);
		class_10707 original = shieldComponent();
		try {
			cache.set(null, null);
			class_1802.field_8255.components().remove(class_9334.field_56396);
			// With the cache empty and the shield lacking the component, reading the sword's
			// component throws NullPointerException with this message instead of returning null.
			NullPointerException missing = assertThrows(NullPointerException.class, () -> sword.method_58694(class_9334.field_56396));
			assertEquals("Shield blocks-attacks component is required for legacy sword blocking.", missing.getMessage());

			class_1802.field_8255.components().put(class_9334.field_56396, original);
			assertSame(original, sword.method_58694(class_9334.field_56396));
			class_1802.field_8255.components().put(class_9334.field_56396, new class_10707());
			// The first successful read caches the original, so putting a new component on the
			// shield later does not change what the sword returns.
			assertSame(original, sword.method_58694(class_9334.field_56396));
		} finally {
			// The shield item is shared by every later test, so its original component goes back
			// even when an assertion fails.
			class_1802.field_8255.components().put(class_9334.field_56396, original);
		}
	}
}
