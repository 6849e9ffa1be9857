/*
 * Keeps stacks that VersionBuilderDisabledContent.isDisabled flags out of the shadowed slot list
 * field_7866 of class_1731. The write hook stores class_1799.field_8037 in their place, and the
 * read hook returns field_8037 for a disabled stack already stored. Slots outside the list are
 * passed through untouched to the original methods.
 */
package io.github.garvovio.versionbuilder.mixin;

import io.github.garvovio.versionbuilder.VersionBuilderDisabledContent;

import net.minecraft.class_1731;
import net.minecraft.class_1799;
import net.minecraft.class_2371;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1731.class)
abstract class ResultContainerMixin {
    @Shadow
    private class_2371<class_1799> field_7866;

    @Inject(method = "method_5447", at = @At("HEAD"), cancellable = true)
    private void versionbuilder$clearDisabledRecipeOutput(int slot, class_1799 stack, CallbackInfo ci) {
        // Indices outside 0..size-1 fall through, so set() here cannot throw; for example, slot -1
        // or slot equal to size is left to the original method.
        if (slot < 0 || slot >= this.field_7866.size()) {
            return;
        }

        if (!VersionBuilderDisabledContent.isDisabled(stack)) {
            return;
        }

        // The disabled stack is replaced rather than just skipped, so whatever the slot held
        // before is cleared too.
        this.field_7866.set(slot, class_1799.field_8037);
        ci.cancel();
    }

    @Inject(method = "method_5438", at = @At("HEAD"), cancellable = true)
    private void versionbuilder$hideDisabledRecipeOutput(int slot, CallbackInfoReturnable<class_1799> cir) {
        if (slot < 0 || slot >= this.field_7866.size()) {
            return;
        }

        if (VersionBuilderDisabledContent.isDisabled(this.field_7866.get(slot))) {
            cir.setReturnValue(class_1799.field_8037);
        }
    }
}
