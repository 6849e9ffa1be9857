// Stand-in for Minecraft's game rule (not the game): a named rule with its default and the feature flag it needs, if any.
package net.minecraft;

public final class class_12279<T> {
	private final String name;
	private final T defaultValue;
	private final String requiredFeature;

	public class_12279(String name, T defaultValue, String requiredFeature) {
		this.name = name;
		this.defaultValue = defaultValue;
		this.requiredFeature = requiredFeature;
	}

	public T method_76156() {
		return this.defaultValue;
	}

	public boolean isEnabled(class_7699 features) {
		return this.requiredFeature == null || features.contains(this.requiredFeature);
	}

	@Override
	public String toString() {
		return this.name;
	}
}
