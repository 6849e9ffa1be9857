// Stand-in for Minecraft's Registry (not the game): only what Version Builder calls, plus the host's register.
package net.minecraft;

import java.util.Collection;

public interface class_2378<T> {
	class_2960 method_10221(T value);

	T method_29107(class_5321<T> key);

	class_6880.class_6883<T> method_46747(class_5321<T> key);

	class_6880.class_6883<T> register(class_5321<T> key, T value);

	class_5321<? extends class_2378<T>> key();

	Collection<class_6880.class_6883<T>> entries();
}
