package io.github.garvovio.versionbuilder;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Set;

import net.fabricmc.loader.impl.launch.StandInLauncher;

import org.junit.jupiter.api.Test;

// Runs in a JVM of its own (see pom.xml) whose config folder holds a saved profile.
class SavedProfileStartTest {
	@Test
	void theModStartsWithTheSavedProfileAndAClampedSpeed() {
		StandInLauncher.startMod();

		assertEquals(Set.of("villages", "fossils"), VersionBuilderRuntimeState.enabledFeatures());
		assertEquals(1000, VersionBuilderRuntimeState.minecartMaxSpeed());
	}
}
