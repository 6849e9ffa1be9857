// Stand-in for Minecraft's TradeOffer (not the game): two costs and a result.
package net.minecraft;

public class class_1914 {
	private final class_1799 firstBuyItem;
	private final class_1799 secondBuyItem;
	private final class_1799 sellItem;

	public class_1914(class_1799 firstBuyItem, class_1799 secondBuyItem, class_1799 sellItem) {
		this.firstBuyItem = firstBuyItem;
		this.secondBuyItem = secondBuyItem;
		this.sellItem = sellItem;
	}

	public class_1799 method_19272() {
		return this.firstBuyItem;
	}

	public class_1799 method_8247() {
		return this.secondBuyItem;
	}

	public class_1799 method_8250() {
		return this.sellItem;
	}
}
