// Stand-in for Minecraft's Recipe (not the game): only what Version Builder calls and the host matches with.
package net.minecraft;

import java.util.List;

public interface class_1860<I extends class_9695> {
	boolean matches(I input, class_1937 level);

	class_3956<? extends class_1860<I>> method_17716();

	List<class_10295> method_64664();

	class_9887 method_61671();
}
