// Stand-in for Minecraft's ItemTags (not the game): the tags Version Builder reads, with the members the game's data gives them.
package net.minecraft;

import java.util.List;

public final class class_3489 {
	public static final class_6862<class_1792> field_42611 = tag("swords", class_1802.field_61338, class_1802.IRON_SWORD, class_1802.field_22022);
	public static final class_6862<class_1792> field_63257 = tag("spears", class_1802.field_63386, class_1802.IRON_SPEAR, class_1802.field_63390);

	private class_3489() {
	}

	private static class_6862<class_1792> tag(String path, class_1792... members) {
		class_6862<class_1792> tag = new class_6862<>(class_2960.method_60655("minecraft", path));
		tag.bind(List.of(members));
		return tag;
	}
}
