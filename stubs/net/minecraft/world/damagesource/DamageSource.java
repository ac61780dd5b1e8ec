// Stand-in for the host (Minecraft 1.21.1): one hit: its kind and who caused it.
package net.minecraft.world.damagesource;

import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import org.jetbrains.annotations.Nullable;

public class DamageSource {
    private final DamageType type;
    @Nullable private final Entity causing;

    public DamageSource(DamageType type, @Nullable Entity causing) {
        this.type = type;
        this.causing = causing;
    }

    @Nullable public Entity getEntity() { return causing; }
    public DamageType type() { return type; }
    public boolean is(TagKey<DamageType> tag) { return tag.contains(type.id()); }
}
