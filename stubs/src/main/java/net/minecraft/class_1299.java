// Stand-in for Minecraft's EntityType (not the game): the types Version Builder names, registered with their ids.
package net.minecraft;

public final class class_1299<T extends class_1297> {
	public static final class_1299<class_1297> field_47754 = register("armadillo");
	public static final class_1299<class_1297> field_38384 = register("allay");
	public static final class_1299<class_1297> field_20346 = register("bee");
	public static final class_1299<class_1297> field_47244 = register("breeze");
	public static final class_1299<class_1297> field_40116 = register("camel");
	public static final class_1299<class_1297> field_59668 = register("happy_ghast");
	public static final class_1299<class_1297> field_54560 = register("creaking");
	public static final class_1299<class_1297> field_63289 = register("nautilus");
	public static final class_1299<class_1297> field_63290 = register("zombie_nautilus");
	public static final class_1299<class_1297> field_6078 = register("phantom");
	public static final class_1299<class_1297> field_37419 = register("frog");
	public static final class_1299<class_1297> field_37420 = register("tadpole");
	public static final class_1299<class_1297> field_30052 = register("goat");
	public static final class_1299<class_1297> field_42622 = register("sniffer");
	public static final class_1299<class_1297> field_38095 = register("warden");
	public static final class_1299<class_1428> field_6132 = register("chicken");
	public static final class_1299<class_10730> field_6085 = register("cow");
	public static final class_1299<class_1452> field_6093 = register("pig");
	public static final class_1299<class_1493> field_6055 = register("wolf");
	public static final class_1299<class_1688> field_6096 = register("minecart");
	public static final class_1299<class_1542> field_6052 = register("item");
	public static final class_1299<class_1657> field_6097 = register("player");
	public static final class_1299<class_3988> field_17713 = register("wandering_trader");

	private class_1299() {
	}

	/**
	 * Each type here is only an empty object under its registry key. It has no factory, dimensions
	 * or spawn group, which Minecraft's EntityType carries, so no entity can be built from it.
	 */
	private static <T extends class_1297> class_1299<T> register(String id) {
		class_1299<T> type = new class_1299<>();
		class_7923.field_41177.register(class_5321.method_29179(class_7923.field_41177.key(), class_2960.method_60655("minecraft", id)), type);
		return type;
	}
}
