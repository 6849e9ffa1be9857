// Stand-in for Minecraft's RegistryEntry (not the game): only what Version Builder calls.
package net.minecraft;

import java.util.Optional;

public interface class_6880<T> {
	T comp_349();

	boolean method_40225(class_5321<T> key);

	Optional<class_5321<T>> method_40230();

	static <T> class_6880<T> method_40223(T value) {
		return new class_6881<>(value);
	}

	// A holder with a value and no registry key.
	record class_6881<T>(T comp_349) implements class_6880<T> {
		@Override
		public boolean method_40225(class_5321<T> key) {
			return false;
		}

		@Override
		public Optional<class_5321<T>> method_40230() {
			return Optional.empty();
		}
	}

	final class class_6883<T> implements class_6880<T> {
		private final class_5321<T> key;
		private final T value;

		public class_6883(class_5321<T> key, T value) {
			this.key = key;
			this.value = value;
		}

		@Override
		public T comp_349() {
			return this.value;
		}

		@Override
		public boolean method_40225(class_5321<T> key) {
			return this.key.equals(key);
		}

		@Override
		public Optional<class_5321<T>> method_40230() {
			return Optional.of(this.key);
		}

		@Override
		public boolean equals(Object other) {
			// References with equal keys are equal here; the game compares references by identity.
			return other instanceof class_6883<?> reference && reference.key.equals(this.key);
		}

		@Override
		public int hashCode() {
			return this.key.hashCode();
		}

		@Override
		public String toString() {
			// The game's text also shows the value.
			return "Reference{" + this.key + "}";
		}
	}
}
