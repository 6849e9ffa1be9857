// Stand-in for Minecraft's GameRules (not the game): a world's rules, holding those its feature set enables.
package net.minecraft;

import java.util.List;

import net.minecraft.server.MinecraftServer;

public class class_1928 {
	// The minecart max speed rule is experimental: held only with the minecart_improvements flag.
	public static final class_12279<Integer> field_52614 = new class_12279<>("minecartMaxSpeed", 8, "minecart_improvements");
	private static final List<class_12279<?>> RULES = List.of(field_52614);

	private final class_12280 field_9196 = new class_12280();

	public class_1928(class_7699 enabledFeatures) {
		for (class_12279<?> rule : RULES) {
			if (rule.isEnabled(enabledFeatures)) {
				storeDefault(rule);
			}
		}
	}

	private <T> void storeDefault(class_12279<T> rule) {
		this.field_9196.method_76165(rule, rule.method_76156());
	}

	public <T> T method_76185(class_12279<T> rule) {
		requireHeld(rule);
		return this.field_9196.get(rule);
	}

	public <T> void method_76186(class_12279<T> rule, T value, MinecraftServer server) {
		requireHeld(rule);
		this.field_9196.method_76165(rule, value);
	}

	private void requireHeld(class_12279<?> rule) {
		if (!this.field_9196.method_76164(rule)) {
			throw new IllegalArgumentException("Game rule not held: " + rule);
		}
	}
}
