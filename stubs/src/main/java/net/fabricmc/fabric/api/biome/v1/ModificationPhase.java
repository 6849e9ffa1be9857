// Stand-in for Fabric API's ModificationPhase (not Fabric): the phases the mod uses, run in this order.
package net.fabricmc.fabric.api.biome.v1;

public enum ModificationPhase {
	/**
	 * Only REMOVALS here; Fabric API also has other phases.
	 */
	REMOVALS
}
