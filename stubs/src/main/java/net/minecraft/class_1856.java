// Stand-in for Minecraft's Ingredient (not the game): the items, or the item tag, a recipe slot accepts.
package net.minecraft;

import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Stream;

public final class class_1856 implements Predicate<class_1799> {
	private final List<class_1792> items;
	private final class_6862<class_1792> tag;

	private class_1856(List<class_1792> items, class_6862<class_1792> tag) {
		this.items = items;
		this.tag = tag;
	}

	public static class_1856 of(class_1792... items) {
		return new class_1856(List.of(items), null);
	}

	public static class_1856 ofTag(class_6862<class_1792> tag) {
		return new class_1856(List.of(), tag);
	}

	// A tag with no members bound cannot be resolved and throws IllegalStateException.
	public Stream<class_6880<class_1792>> method_8105() {
		List<class_1792> accepted = this.tag == null ? this.items : class_6862.members(this.tag);
		return accepted.stream().map(class_1856::holder);
	}

	// True for an ingredient that accepts nothing and so asks for no item.
	public boolean method_65799() {
		return this.tag == null && this.items.isEmpty();
	}

	@Override
	public boolean test(class_1799 stack) {
		return method_8105().anyMatch(item -> stack.method_31574(item.comp_349()));
	}

	private static class_6880<class_1792> holder(class_1792 item) {
		return class_7923.field_41178.method_46747(class_5321.method_29179(class_7923.field_41178.key(), class_7923.field_41178.method_10221(item)));
	}
}
