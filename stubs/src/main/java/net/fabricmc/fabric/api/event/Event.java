// Stand-in for Fabric API's Event (not Fabric): keeps its listeners in order; the invoker calls them.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

public final class Event<T> {
	private final List<T> listeners = new ArrayList<>();
	private final T invoker;

	// The factory gets a live view of the listeners and returns the invoker that combines them.
	public Event(Function<List<T>, T> invokerFactory) {
		this.invoker = invokerFactory.apply(Collections.unmodifiableList(listeners));
	}

	public void register(T listener) {
		listeners.add(listener);
	}

	public T invoker() {
		return invoker;
	}
}
