// Stand-in for Minecraft's ComponentHolder (not the game): component lookup over what the holder carries.
package net.minecraft;

import java.util.Map;

public interface class_9322 {
	// Host: the components this holder carries.
	Map<class_9331<?>, Object> components();

	@SuppressWarnings("unchecked")
	default <T> T method_58694(class_9331<? extends T> type) {
		return (T) components().get(type);
	}
}
