// Stand-in for the host (Minecraft 1.21.1): a kind of damage, named by its id.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceLocation;

public record DamageType(ResourceLocation id) {
    public static final DamageType PLAYER_ATTACK = new DamageType(ResourceLocation.withDefaultNamespace("player_attack"));
    public static final DamageType DROWN = new DamageType(ResourceLocation.withDefaultNamespace("drown"));
}
