// Stand-in for Minecraft's StructureKeys (not the game): the structure keys Version Builder names.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Only some of the game's structure keys are listed here, plus a list of them that the game's
 * class lacks.
 */
public final class class_7058 {
	/**
	 * The game's class has no such list. Each key is added as the fields below initialize, so this
	 * must be declared above them, or of would add to a null list.
	 */
	private static final List<class_5321<class_3195>> KEYS = new ArrayList<>();

	public static final class_5321<class_3195> field_37168 = of("pillager_outpost");
	public static final class_5321<class_3195> field_37169 = of("mineshaft");
	public static final class_5321<class_3195> field_37170 = of("mineshaft_mesa");
	public static final class_5321<class_3195> field_37172 = of("jungle_pyramid");
	public static final class_5321<class_3195> field_37173 = of("desert_pyramid");
	public static final class_5321<class_3195> field_37174 = of("igloo");
	public static final class_5321<class_3195> field_37175 = of("shipwreck");
	public static final class_5321<class_3195> field_37176 = of("shipwreck_beached");
	public static final class_5321<class_3195> field_37177 = of("swamp_hut");
	public static final class_5321<class_3195> field_37179 = of("monument");
	public static final class_5321<class_3195> field_37180 = of("ocean_ruin_cold");
	public static final class_5321<class_3195> field_37181 = of("ocean_ruin_warm");
	public static final class_5321<class_3195> field_37183 = of("nether_fossil");
	public static final class_5321<class_3195> field_37184 = of("end_city");
	public static final class_5321<class_3195> field_37186 = of("bastion_remnant");
	public static final class_5321<class_3195> field_37187 = of("village_plains");
	public static final class_5321<class_3195> field_37188 = of("village_desert");
	public static final class_5321<class_3195> field_37189 = of("village_savanna");
	public static final class_5321<class_3195> field_37190 = of("village_snowy");
	public static final class_5321<class_3195> field_37191 = of("village_taiga");
	public static final class_5321<class_3195> field_37192 = of("ruined_portal");
	public static final class_5321<class_3195> field_37193 = of("ruined_portal_desert");
	public static final class_5321<class_3195> field_37163 = of("ruined_portal_jungle");
	public static final class_5321<class_3195> field_37164 = of("ruined_portal_swamp");
	public static final class_5321<class_3195> field_37165 = of("ruined_portal_mountain");
	public static final class_5321<class_3195> field_37166 = of("ruined_portal_ocean");
	public static final class_5321<class_3195> field_37167 = of("ruined_portal_nether");
	public static final class_5321<class_3195> field_38428 = of("ancient_city");
	public static final class_5321<class_3195> field_43326 = of("trail_ruins");
	public static final class_5321<class_3195> field_47411 = of("trial_chambers");

	private class_7058() {
	}

	private static class_5321<class_3195> of(String id) {
		class_5321<class_3195> key = class_5321.method_29179(class_7924.field_41246, class_2960.method_60655("minecraft", id));
		KEYS.add(key);
		return key;
	}

	// Host: every key above, for the server's structure registry.
	public static List<class_5321<class_3195>> keys() {
		return Collections.unmodifiableList(KEYS);
	}
}
