// Stand-in for Minecraft's MerchantEntity (not the game): a trader and the offers it holds.
package net.minecraft;

public class class_3988 extends class_1309 {
	private final class_1916 offers = new class_1916();

	public class_3988(class_1937 level) {
		super(class_1299.field_17713, level);
	}

	public class_1916 method_8264() {
		return this.offers;
	}
}
