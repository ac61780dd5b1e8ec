// Stand-in for the host (Minecraft 1.21.1): the vanilla damage type tags.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

public final class DamageTypeTags {
    public static final TagKey<DamageType> IS_DROWNING = TagKey.create(Registries.DAMAGE_TYPE, ResourceLocation.withDefaultNamespace("is_drowning"));

    private DamageTypeTags() {}
}
