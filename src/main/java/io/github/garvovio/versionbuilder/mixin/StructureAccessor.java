/*
 * Exposes the field_38429 value of class_3195 through a generated getter and setter; @Mutable
 * lifts the final modifier so the setter can replace the value after construction.
 */
package io.github.garvovio.versionbuilder.mixin;

import net.minecraft.class_3195;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_3195.class)
public interface StructureAccessor {
    @Accessor("field_38429")
    class_3195.class_7302 versionbuilder$getSettings();

    @Accessor("field_38429")
    @Mutable
    void versionbuilder$setSettings(class_3195.class_7302 settings);
}
