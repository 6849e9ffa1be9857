/*
 * At the end of every call to method_5773 on class_3222, the player is handed to
 * VersionBuilderDisabledContent.sanitizePlayerInventory. TAIL placement means the sanitizer sees
 * the state that the original body left behind.
 */
package io.github.garvovio.versionbuilder.mixin;

import io.github.garvovio.versionbuilder.VersionBuilderDisabledContent;

import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3222.class)
abstract class ServerPlayerMixin {
    @Inject(method = "method_5773", at = @At("TAIL"))
    private void versionbuilder$purgeDisabledInventoryItems(CallbackInfo ci) {
        VersionBuilderDisabledContent.sanitizePlayerInventory((class_3222)(Object)this);
    }
}
