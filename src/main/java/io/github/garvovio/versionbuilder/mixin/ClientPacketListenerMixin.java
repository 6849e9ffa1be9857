/*
 * Client-side filter that rewrites an incoming class_10266 packet before class_634.method_64555
 * handles it. It drops every entry whose display VersionBuilderDisabledContent.isDisabledDisplay
 * rejects, checked against the listener's shadowed registry access.
 */
package io.github.garvovio.versionbuilder.mixin;

import io.github.garvovio.versionbuilder.VersionBuilderDisabledContent;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10266;
import net.minecraft.class_5455;
import net.minecraft.class_634;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Environment(EnvType.CLIENT)
@Mixin(class_634.class)
abstract class ClientPacketListenerMixin {
	@Shadow
	@Final
	private class_5455.class_6890 field_25063;

	/**
	 * With argsOnly at HEAD, the packet this method returns replaces the original method's packet
	 * argument.
	 */
	@ModifyVariable(method = "method_64555", at = @At("HEAD"), argsOnly = true)
	private class_10266 versionbuilder$filterDisabledRecipeBookEntries(class_10266 packet) {
		List<class_10266.class_10267> filteredEntries = packet.comp_3232().stream()
				.filter(entry -> !VersionBuilderDisabledContent.isDisabledDisplay(entry.comp_3233(), field_25063))
				.toList();

		// Equal sizes mean nothing was removed, so the original packet is reused. Otherwise a new
		// packet is built and keeps comp_3294 unchanged. For example, 5 entries with 2 disabled
		// produce a new packet holding 3.
		if (filteredEntries.size() == packet.comp_3232().size()) {
			return packet;
		}

		return new class_10266(filteredEntries, packet.comp_3294());
	}
}
