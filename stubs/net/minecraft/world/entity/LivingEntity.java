// Stand-in for the host (Minecraft 1.21.1): a living entity: body and head turn, and air under water.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    private int airSupply = 300;
    public float yBodyRot;
    public float yHeadRot;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) { super(type, level); }

    @Override protected void defineSynchedData(SynchedEntityData.Builder builder) {}
    @Override protected void readAdditionalSaveData(CompoundTag tag) { airSupply = tag.getInt("Air"); }
    @Override protected void addAdditionalSaveData(CompoundTag tag) { tag.putInt("Air", airSupply); }

    /** Air runs out one a tick while the eyes are under water (down to -20) and refills by 4 outside. */
    @Override
    public void baseTick() {
        super.baseTick();
        // Air stays at -20 here; Minecraft then resets it to 0 and deals drowning damage.
        if (isEyeInFluid(FluidTags.WATER)) airSupply = Math.max(airSupply - 1, -20);
        else airSupply = Math.min(airSupply + 4, getMaxAirSupply());
    }

    public int getAirSupply() { return airSupply; }
    public void setAirSupply(int air) { this.airSupply = air; }
    public int getMaxAirSupply() { return 300; }
    @Override public float getYHeadRot() { return yHeadRot; }
    @Override public void setYHeadRot(float rot) { this.yHeadRot = rot; }
    @Override public void setYBodyRot(float rot) { this.yBodyRot = rot; }
}
