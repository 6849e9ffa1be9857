// Stand-in for Minecraft's ServerPlayerInteractionManager (not the game): a player's use, attack and break actions, with Fabric's events fired where the game fires them.
package net.minecraft;

import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;

public class class_3225 {
	private final class_3222 player;

	public class_3225(class_3222 player) {
		this.player = player;
	}

	// A result other than PASS from the callback is the action's result and the item is not used.
	public class_1269 useItem(class_1268 hand) {
		class_1269 result = UseItemCallback.EVENT.invoker().interact(this.player, this.player.method_73183(), hand);
		if (result != class_1269.field_5811) {
			return result;
		}
		return this.player.method_5998(hand).method_7909().method_7836(this.player.method_73183(), this.player, hand);
	}

	// The stand-in's blocks have no use of their own, so an unanswered use passes on to the item.
	public class_1269 useBlock(class_1268 hand, class_3965 hit) {
		class_1269 result = UseBlockCallback.EVENT.invoker().interact(this.player, this.player.method_73183(), hand, hit);
		if (result != class_1269.field_5811) {
			return result;
		}
		return useItem(hand);
	}

	public class_1269 attackEntity(class_1297 target) {
		class_1269 result = AttackEntityCallback.EVENT.invoker().interact(this.player, this.player.method_73183(), class_1268.field_5808, target, new class_3966(target));
		if (result != class_1269.field_5811) {
			return result;
		}
		this.player.attack(target);
		return class_1269.field_5811;
	}

	// Starting to mine breaks the block at once, as every stand-in block breaks instantly.
	public class_1269 attackBlock(class_2818 chunk, class_2338 pos, class_2350 direction) {
		class_1269 result = AttackBlockCallback.EVENT.invoker().interact(this.player, this.player.method_73183(), class_1268.field_5808, pos, direction);
		if (result != class_1269.field_5811) {
			return result;
		}
		breakBlock(chunk, pos);
		return class_1269.field_5811;
	}

	/**
	 * Only BEFORE fires here; Fabric also fires CANCELED on refusal and AFTER once the block is
	 * gone.
	 */
	public boolean breakBlock(class_2818 chunk, class_2338 pos) {
		class_2680 state = chunk.method_8320(pos);
		if (!PlayerBlockBreakEvents.BEFORE.invoker().beforeBlockBreak(this.player.method_73183(), this.player, pos, state, null)) {
			return false;
		}
		chunk.method_12010(pos, class_2246.field_10124.method_9564(), 3);
		return true;
	}
}
