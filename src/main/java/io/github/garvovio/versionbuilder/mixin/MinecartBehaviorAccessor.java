/*
 * Accessor that exposes the private field_52520 of class_9878 as a class_1688.
 * NewMinecartBehaviorMixin casts to this interface to read that field.
 */
package io.github.garvovio.versionbuilder.mixin;

import net.minecraft.class_1688;
import net.minecraft.class_9878;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_9878.class)
public interface MinecartBehaviorAccessor {
	@Accessor("field_52520")
	class_1688 versionbuilder$getMinecart();
}
