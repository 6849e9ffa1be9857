/*
 * Hides recipes that VersionBuilderDisabledContent.isDisabledRecipe reports as disabled from each
 * class_1863 lookup hooked here, judging every holder against the shadowed registries in
 * field_54637. The method_20705 hook rewrites its incoming class_10289 argument before the body
 * runs. The other hooks query field_54638 at method head. They either replace the result with a
 * filtered one or cancel when the looked-up holder is disabled. Filtering is repeated on each
 * lookup, so none of them depends on what was passed to method_20705.
 */
package io.github.garvovio.versionbuilder.mixin;

import io.github.garvovio.versionbuilder.VersionBuilderDisabledContent;

import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.class_10289;
import net.minecraft.class_10297;
import net.minecraft.class_1860;
import net.minecraft.class_1863;
import net.minecraft.class_1937;
import net.minecraft.class_3956;
import net.minecraft.class_5321;
import net.minecraft.class_7225;
import net.minecraft.class_8786;
import net.minecraft.class_9695;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1863.class)
abstract class RecipeManagerMixin {
    @Shadow
    private class_7225.class_7874 field_54637;

    @Shadow
    private class_10289 field_54638;

    /**
     * argsOnly at HEAD swaps the argument before the original body sees it; the rebuilt value
     * keeps the order of method_64695() minus disabled holders, and an input whose holders are all
     * disabled reaches method_64700 as an empty list.
     */
    @ModifyVariable(method = "method_20705", at = @At("HEAD"), argsOnly = true)
    private class_10289 versionbuilder$filterDisabledRecipes(class_10289 recipes) {
        List<class_8786<?>> filteredRecipes = recipes.method_64695().stream()
                .filter(recipeHolder -> !VersionBuilderDisabledContent.isDisabledRecipe(recipeHolder, this.field_54637))
                .toList();

        return class_10289.method_64700(filteredRecipes);
    }

    @Inject(method = "method_8132", at = @At("HEAD"), cancellable = true)
    private <I extends class_9695, T extends class_1860<I>> void versionbuilder$filterRecipeMatches(class_3956<T> recipeType, I input, class_1937 level, CallbackInfoReturnable<Optional<class_8786<T>>> cir) {
        // When input.method_59987() is true the result is Optional.empty() and field_54638 is
        // never queried.
        if (input.method_59987()) {
            cir.setReturnValue(Optional.empty());
            return;
        }

        // Candidates are taken in the order method_64699 yields them and the first one not
        // disabled wins, so a disabled earlier match lets a later enabled match through instead of
        // producing nothing.
        Optional<class_8786<T>> match = this.field_54638.method_64699(recipeType, input, level)
                .filter(recipeHolder -> !VersionBuilderDisabledContent.isDisabledRecipe(recipeHolder, this.field_54637))
                .findFirst();
        cir.setReturnValue(match);
    }

    @Inject(method = "method_8130", at = @At("HEAD"), cancellable = true)
    private void versionbuilder$filterRecipeByKey(class_5321<class_1860<?>> recipeKey, CallbackInfoReturnable<Optional<class_8786<?>>> cir) {
        class_8786<?> recipeHolder = this.field_54638.method_64696(recipeKey);
        // A null holder for an unknown key is left to the original method; only a known, disabled
        // recipe is forced to Optional.empty().
        if (recipeHolder != null && VersionBuilderDisabledContent.isDisabledRecipe(recipeHolder, this.field_54637)) {
            cir.setReturnValue(Optional.empty());
        }
    }

    @Inject(method = "method_59821", at = @At("HEAD"), cancellable = true)
    private <T extends class_1860<?>> void versionbuilder$filterTypedRecipeByKey(class_3956<T> recipeType, class_5321<class_1860<?>> recipeKey, CallbackInfoReturnable<class_8786<T>> cir) {
        class_8786<?> recipeHolder = this.field_54638.method_64696(recipeKey);
        // If the key is unknown or its recipe's comp_1933().method_17716() is not recipeType, the
        // original method handles the call, so the disabled check runs only for a holder of the
        // requested type.
        if (recipeHolder == null || recipeHolder.comp_1933().method_17716() != recipeType) {
            return;
        }

        if (VersionBuilderDisabledContent.isDisabledRecipe(recipeHolder, this.field_54637)) {
            // null replaces the holder, and setting it cancels the original lookup.
            cir.setReturnValue(null);
        }
    }

    @Inject(method = "method_8126", at = @At("HEAD"), cancellable = true)
    private void versionbuilder$filterRecipeCollection(CallbackInfoReturnable<Collection<class_8786<?>>> cir) {
        // The original collection is always replaced by one filtered on this call; toList() makes
        // the returned list unmodifiable.
        Collection<class_8786<?>> filteredRecipes = this.field_54638.method_64695().stream()
                .filter(recipeHolder -> !VersionBuilderDisabledContent.isDisabledRecipe(recipeHolder, this.field_54637))
                .toList();
        cir.setReturnValue(filteredRecipes);
    }

    @Inject(method = "method_64679", at = @At("HEAD"), cancellable = true)
    private void versionbuilder$filterRecipeDisplays(class_5321<class_1860<?>> recipeKey, Consumer<class_10297> output, CallbackInfo ci) {
        class_8786<?> recipeHolder = this.field_54638.method_64696(recipeKey);
        // Cancelling skips the whole void method, so output receives nothing for a disabled key,
        // while unknown keys still reach the original code.
        if (recipeHolder != null && VersionBuilderDisabledContent.isDisabledRecipe(recipeHolder, this.field_54637)) {
            ci.cancel();
        }
    }
}
