// Stand-in for Minecraft's PlayerEntity (not the game): hands in the inventory, ender chest, menus, messages and attack timing.
package net.minecraft;

public class class_1657 extends class_1309 {
	// Ticks for a full attack charge at the base attack speed of 4 per second.
	private static final float ATTACK_COOLDOWN_TICKS = 5.0F;

	private final class_1661 inventory = new class_1661();
	private final class_1730 enderChest = new class_1730();
	public final class_1723 field_7498 = new class_1723();
	public class_1703 field_7512 = this.field_7498;
	private class_2561 actionBar;
	private int ticksSinceLastAttack;

	public class_1657(class_1937 level) {
		super(class_1299.field_6097, level);
	}

	public class_1799 method_5998(class_1268 hand) {
		return this.inventory.method_5438(hand == class_1268.field_5808 ? 0 : class_1661.OFF_HAND_SLOT);
	}

	// Host: put a stack in a hand.
	public void setStackInHand(class_1268 hand, class_1799 stack) {
		this.inventory.method_5447(hand == class_1268.field_5808 ? 0 : class_1661.OFF_HAND_SLOT, stack);
	}

	public class_1799 method_6047() {
		return method_5998(class_1268.field_5808);
	}

	public class_1661 method_31548() {
		return this.inventory;
	}

	public class_1730 method_7274() {
		return this.enderChest;
	}

	// Only action-bar messages are kept: no chat is read here.
	public void method_7353(class_2561 message, boolean overlay) {
		if (overlay) {
			this.actionBar = message;
		}
	}

	// Host: the last action-bar message.
	public class_2561 actionBar() {
		return this.actionBar;
	}

	@Override
	public void method_5773() {
		super.method_5773();
		this.ticksSinceLastAttack++;
	}

	public float method_7261(float adjustTicks) {
		return Math.min(1.0F, (this.ticksSinceLastAttack + adjustTicks) / ATTACK_COOLDOWN_TICKS);
	}

	public boolean method_75201(boolean strongAttack, boolean sprintKnockback, boolean hasSweepItem) {
		return strongAttack && !sprintKnockback && hasSweepItem;
	}

	// Host: an attack restarts the cooldown and sweeps when a charged sword swing allows it.
	public boolean attack(class_1297 target) {
		boolean strongAttack = method_7261(0.5F) > 0.9F;
		this.ticksSinceLastAttack = 0;
		return method_75201(strongAttack, false, method_6047().method_31573(class_3489.field_42611));
	}
}
