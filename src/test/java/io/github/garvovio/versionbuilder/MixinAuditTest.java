package io.github.garvovio.versionbuilder;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import net.fabricmc.loader.impl.launch.StandInAgent;
import net.fabricmc.loader.impl.launch.StandInLauncher;
import net.fabricmc.loader.impl.launch.StandInLogger;
import net.fabricmc.loader.impl.launch.StandInMixinService;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class MixinAuditTest {
	@BeforeAll
	static void startMod() {
		StandInLauncher.startMod();
	}

	// The audit force-loads every target no class load has reached, so a misspelled target,
	// method or descriptor in any mixin shows up here as a Mixin warning or error.
	@Test
	void everyConfiguredMixinAppliesWithoutWarningOrError() {
		StandInAgent.audit();

		assertEquals(List.of(), StandInLogger.problems());
		Set<String> missing = new TreeSet<>(StandInLauncher.configuredMixins());
		missing.removeAll(StandInMixinService.appliedMixins());
		assertEquals(Set.of(), missing);
	}
}
