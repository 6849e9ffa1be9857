// Stand-in for Minecraft's Structure (not the game): a structure keeps its settings, read and replaced through StructureAccessor.
package net.minecraft;

import java.util.Map;

public class class_3195 {
	private final class_3195.class_7302 field_38429;

	public class_3195(class_3195.class_7302 settings) {
		this.field_38429 = settings;
	}

	// The biomes a structure may start in, its spawn overrides, its generation step and its terrain adaptation.
	public record class_7302(class_6885<class_1959> comp_686, Map<String, Object> comp_687, class_2893.class_2895 comp_688, String comp_689) {
	}
}
