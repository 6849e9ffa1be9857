/*
 * Keeps disabled recipes out of the class_3441 recipe book. The method_14903 hook strips them from
 * the incoming collection before the original body runs. The method_14904 hook prunes field_54550
 * before its body runs and drops each pruned key from field_54551 as well. Both hooks judge
 * recipes with VersionBuilderDisabledContent.isDisabledRecipe against the registries taken from
 * player.method_51469().
 */
package io.github.garvovio.versionbuilder.mixin;

import io.github.garvovio.versionbuilder.VersionBuilderDisabledContent;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

import net.minecraft.class_1860;
import net.minecraft.class_1863;
import net.minecraft.class_3222;
import net.minecraft.class_3441;
import net.minecraft.class_5321;
import net.minecraft.class_7225;
import net.minecraft.class_8786;
import net.minecraft.server.MinecraftServer;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3441.class)
abstract class ServerRecipeBookMixin {
    @Shadow
    @Final
    protected Set<class_5321<class_1860<?>>> field_54550;

    @Shadow
    @Final
    protected Set<class_5321<class_1860<?>>> field_54551;

    /**
     * With argsOnly, the handler receives the target's first argument twice, as recipes and as
     * originalRecipes, followed by player; the list filtered from originalRecipes replaces that
     * first argument.
     */
    @ModifyVariable(method = "method_14903", at = @At("HEAD"), argsOnly = true)
    private Collection<class_8786<?>> versionbuilder$filterDisabledRecipeUnlocks(Collection<class_8786<?>> recipes, Collection<class_8786<?>> originalRecipes, class_3222 player) {
        class_7225.class_7874 registries = player.method_51469().method_30349();
        return originalRecipes.stream()
                .filter(recipeHolder -> !VersionBuilderDisabledContent.isDisabledRecipe(recipeHolder, registries))
                .toList();
    }

    @Inject(method = "method_14904", at = @At("HEAD"))
    private void versionbuilder$pruneDisabledKnownRecipes(class_3222 player, CallbackInfo ci) {
        MinecraftServer server = player.method_51469().method_8503();
        // Without a server there is no recipe manager to check against, so pruning is skipped and
        // both sets stay as they are.
        if (server == null) {
            return;
        }

        class_1863 recipeManager = server.method_3772();
        class_7225.class_7874 registries = player.method_51469().method_30349();

        // An explicit iterator lets entries be removed during the walk; removing through the set
        // inside a for-each would throw ConcurrentModificationException.
        Iterator<class_5321<class_1860<?>>> iterator = this.field_54550.iterator();
        while (iterator.hasNext()) {
            class_5321<class_1860<?>> recipeKey = iterator.next();
            class_8786<?> recipeHolder = recipeManager.method_8130(recipeKey).orElse(null);
            // Keys that method_8130 no longer resolves are removed along with disabled ones.
            // Because RecipeManagerMixin makes method_8130 return empty for disabled recipes,
            // those also arrive here as null. Removing the key from field_54551 as well keeps the
            // two sets from disagreeing about it.
            if (recipeHolder == null || VersionBuilderDisabledContent.isDisabledRecipe(recipeHolder, registries)) {
                iterator.remove();
                this.field_54551.remove(recipeKey);
            }
        }
    }
}
