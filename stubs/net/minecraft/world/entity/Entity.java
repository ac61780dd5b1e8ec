// Stand-in for the host (Minecraft 1.21.1): an entity: position, motion, rotation, riders, synced data and saving.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SyncedDataHolder;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import org.jetbrains.annotations.Nullable;

public abstract class Entity implements SyncedDataHolder {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();

    private final EntityType<?> type;
    private final Level level;
    private int id = ENTITY_COUNTER.incrementAndGet();
    protected final SynchedEntityData entityData;
    protected boolean blocksBuilding;
    public int tickCount;
    private Vec3 position = Vec3.ZERO;
    private Vec3 deltaMovement = Vec3.ZERO;
    private float yRot, xRot;
    private boolean onGround, shiftKeyDown;
    private final List<Entity> passengers = new ArrayList<>();
    @Nullable private Entity vehicle;
    @Nullable private RemovalReason removalReason;
    /** Where the last position packet was taken from; the stand-in sends whole positions. */
    private Vec3 packetPositionBase = Vec3.ZERO;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        SynchedEntityData.Builder builder = new SynchedEntityData.Builder(this);
        defineSynchedData(builder);
        this.entityData = builder.build();
    }

    protected abstract void defineSynchedData(SynchedEntityData.Builder builder);
    protected abstract void readAdditionalSaveData(CompoundTag tag);
    protected abstract void addAdditionalSaveData(CompoundTag tag);

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public EntityType<?> getType() { return type; }
    public Level level() { return level; }
    public SynchedEntityData getEntityData() { return entityData; }

    public void tick() { baseTick(); }

    public void baseTick() { tickCount++; }

    // ------------------------------------------------------------------ position and motion

    public double getX() { return position.x; }
    public double getY() { return position.y; }
    public double getZ() { return position.z; }
    public Vec3 position() { return position; }
    public void setPos(double x, double y, double z) { this.position = new Vec3(x, y, z); }
    public void setPos(Vec3 pos) { this.position = pos; }
    public Vec3 getDeltaMovement() { return deltaMovement; }
    public void setDeltaMovement(Vec3 motion) { this.deltaMovement = motion; }
    public void setDeltaMovement(double x, double y, double z) { this.deltaMovement = new Vec3(x, y, z); }
    public float getYRot() { return yRot; }
    public void setYRot(float yRot) { this.yRot = yRot; }
    public float getXRot() { return xRot; }
    public void setXRot(float xRot) { this.xRot = xRot; }
    public float getYHeadRot() { return 0.0F; }
    public void setYHeadRot(float rot) {}
    public void setYBodyRot(float rot) {}
    public boolean onGround() { return onGround; }
    public float getBbWidth() { return type.getWidth(); }
    public float getBbHeight() { return type.getHeight(); }
    /** The box from the entity's feet up, as wide as its type. */
    public AABB getBoundingBox() {
        double r = getBbWidth() / 2.0;
        return new AABB(getX() - r, getY(), getZ() - r, getX() + r, getY() + getBbHeight(), getZ() + r);
    }
    public float getEyeHeight() { return type.getEyeHeight(); }
    public Vec3 getEyePosition() { return position.add(0, getEyeHeight(), 0); }
    public double distanceToSqr(Vec3 p) { double dx = getX() - p.x, dy = getY() - p.y, dz = getZ() - p.z; return dx * dx + dy * dy + dz * dz; }

    /** The unit vector the entity looks along (yaw 0 is +Z, pitch positive looks down). */
    public Vec3 getViewVector(float partialTick) {
        // partialTick is ignored here, while the game eases pitch and yaw from the previous tick's
        // values by it.
        float pitch = xRot * Mth.DEG_TO_RAD, yaw = -yRot * Mth.DEG_TO_RAD;
        float cos = Mth.cos(pitch);
        return new Vec3(Mth.sin(yaw) * cos, -Mth.sin(pitch), Mth.cos(yaw) * cos);
    }

    /** Adds the motion to the position; the stand-in has no block collision. */
    public void move(MoverType type, Vec3 motion) { setPos(position.add(motion)); }

    public boolean isEffectiveAi() { return !level.isClientSide; }

    /** The side that moves the entity: the local player's client when it drives, else the server. */
    public boolean isControlledByLocalInstance() {
        return getControllingPassenger() instanceof Player player ? player.isLocalPlayer() : isEffectiveAi();
    }

    public void syncPacketPositionCodec(double x, double y, double z) { this.packetPositionBase = new Vec3(x, y, z); }

    /** One step of easing towards a target position and rotation over the remaining steps. */
    public void lerpPositionAndRotationStep(int steps, double x, double y, double z, double yRot, double xRot) {
        double f = 1.0 / steps;
        setPos(getX() + (x - getX()) * f, getY() + (y - getY()) * f, getZ() + (z - getZ()) * f);
        setYRot(this.yRot + (float) (wrapDegrees(yRot - this.yRot) * f));
        setXRot(this.xRot + (float) ((xRot - this.xRot) * f));
    }

    private static double wrapDegrees(double d) {
        d %= 360.0;
        if (d >= 180.0) d -= 360.0;
        if (d < -180.0) d += 360.0;
        return d;
    }

    /** A position update from the other side; the default takes it at once. */
    public void lerpTo(double x, double y, double z, float yRot, float xRot, int steps) {
        setPos(x, y, z);
        setYRot(yRot);
        setXRot(xRot);
    }

    public double lerpTargetX() { return getX(); }
    public double lerpTargetY() { return getY(); }
    public double lerpTargetZ() { return getZ(); }
    public float lerpTargetXRot() { return getXRot(); }
    public float lerpTargetYRot() { return getYRot(); }

    // ------------------------------------------------------------------ fluids

    /** How deep the bounding box reaches into the tagged fluid, from its bottom to the highest surface in it. */
    public double getFluidHeight(TagKey<Fluid> tag) {
        // This is measured afresh on each call, while the game returns the height stored during
        // its last tick, so there the value can lag a tick.
        AABB box = getBoundingBox();
        double height = 0;
        for (int x = Mth.floor(box.minX()); x < Math.ceil(box.maxX()); x++)
            for (int y = Mth.floor(box.minY()); y < Math.ceil(box.maxY()); y++)
                for (int z = Mth.floor(box.minZ()); z < Math.ceil(box.maxZ()); z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    FluidState fluid = level.getFluidState(pos);
                    double surface = y + fluid.getHeight(level, pos);
                    if (fluid.is(tag) && surface >= box.minY()) height = Math.max(height, surface - box.minY());
                }
        return height;
    }

    public boolean isInWater() { return getFluidHeight(net.minecraft.tags.FluidTags.WATER) > 0; }

    public boolean isEyeInFluid(TagKey<Fluid> tag) {
        // The game tests a point slightly below the eyes and keeps that result from its last tick,
        // while this stub uses the exact eye height now.
        Vec3 eye = getEyePosition();
        BlockPos pos = BlockPos.containing(eye.x, eye.y, eye.z);
        FluidState fluid = level.getFluidState(pos);
        return fluid.is(tag) && eye.y < pos.getY() + fluid.getHeight(level, pos);
    }

    // ------------------------------------------------------------------ riding

    @Nullable public LivingEntity getControllingPassenger() { return null; }
    @Nullable public Entity getFirstPassenger() { return passengers.isEmpty() ? null : passengers.get(0); }
    public List<Entity> getPassengers() { return List.copyOf(passengers); }
    public boolean isPassenger() { return vehicle != null; }
    @Nullable public Entity getVehicle() { return vehicle; }
    protected boolean canAddPassenger(Entity passenger) { return passengers.isEmpty(); }
    protected void addPassenger(Entity passenger) { passengers.add(passenger); }
    protected void removePassenger(Entity passenger) { passengers.remove(passenger); }

    public boolean startRiding(Entity vehicle) { return startRiding(vehicle, false); }

    public boolean startRiding(Entity vehicle, boolean force) {
        // Unlike the game, nothing here refuses a vehicle that is itself riding this entity.
        if (vehicle == this.vehicle || vehicle == this) return false;
        if (!force && !vehicle.canAddPassenger(this)) return false;
        if (isPassenger()) stopRiding();
        this.vehicle = vehicle;
        vehicle.addPassenger(this);
        return true;
    }

    public void stopRiding() {
        if (vehicle == null) return;
        Entity old = vehicle;
        vehicle = null;
        old.removePassenger(this);
        // A rider that is not living is moved to the vehicle's position here, while the game
        // leaves such an entity where it is.
        Vec3 out = this instanceof LivingEntity living ? old.getDismountLocationForPassenger(living) : old.position();
        setPos(out);
    }

    public void ejectPassengers() { for (Entity p : getPassengers()) p.stopRiding(); }

    /** A passenger's tick: it follows its vehicle's seat instead of moving itself. */
    public void rideTick() {
        setDeltaMovement(Vec3.ZERO);
        tick();
        if (vehicle != null) vehicle.positionRider(this);
    }

    public final void positionRider(Entity passenger) { positionRider(passenger, Entity::setPos); }

    protected void positionRider(Entity passenger, MoveFunction callback) {
        // The game also checks that this is a current passenger and subtracts the passenger's own
        // attachment offset, while this stub does neither.
        Vec3 seat = getPassengerRidingPosition(passenger);
        callback.accept(passenger, seat.x, seat.y, seat.z);
    }

    /** The passenger's seat: its attachment point (the last one for any extra rider), turned with the yaw. */
    public Vec3 getPassengerRidingPosition(Entity passenger) {
        List<Vec3> seats = type.getPassengerAttachments();
        Vec3 seat = seats.isEmpty() ? new Vec3(0, getBbHeight(), 0)
                : seats.get(Math.min(Math.max(passengers.indexOf(passenger), 0), seats.size() - 1));
        return position.add(seat.yRot(-yRot * Mth.DEG_TO_RAD));
    }

    public void onPassengerTurned(Entity passenger) {}
    public boolean shouldRiderSit() { return true; }

    public Vec3 getDismountLocationForPassenger(LivingEntity passenger) { return new Vec3(getX(), getBoundingBox().maxY(), getZ()); }

    @FunctionalInterface
    public interface MoveFunction {
        void accept(Entity entity, double x, double y, double z);
    }

    // ------------------------------------------------------------------ interaction and damage

    public InteractionResult interact(Player player, InteractionHand hand) { return InteractionResult.PASS; }

    public boolean hurt(DamageSource source, float amount) { return false; }

    /**
     * Only removal counts here, while the game also honours invulnerability and fire or fall
     * immunity.
     */
    public boolean isInvulnerableTo(DamageSource source) { return isRemoved(); }

    public void markHurt() {}

    /** Game events feed sculk sensors; the stand-in has none, so nothing is sent. */
    public void gameEvent(Holder<GameEvent> event, @Nullable Entity cause) {}

    public boolean isPickable() { return false; }
    public boolean isPushable() { return false; }
    public boolean canBeCollidedWith() { return false; }
    public boolean canCollideWith(Entity entity) { return false; }
    public boolean canBeHitByProjectile() { return isPickable(); }
    public boolean isShiftKeyDown() { return shiftKeyDown; }
    public void setShiftKeyDown(boolean down) { this.shiftKeyDown = down; }

    @Nullable
    public ItemEntity spawnAtLocation(ItemStack stack) {
        if (stack.isEmpty() || level.isClientSide) return null;
        // The game also gives the dropped item its default pickup delay, while this stub does not.
        ItemEntity item = new ItemEntity(level, getX(), getY(), getZ(), stack);
        level.addFreshEntity(item);
        return item;
    }

    // ------------------------------------------------------------------ removal

    public void discard() { remove(RemovalReason.DISCARDED); }

    public void remove(RemovalReason reason) {
        if (removalReason == null) removalReason = reason;
        // The game leaves its own vehicle only when the reason destroys the entity, while this
        // stub always does.
        ejectPassengers();
        stopRiding();
    }

    public boolean isRemoved() { return removalReason != null; }
    @Nullable public RemovalReason getRemovalReason() { return removalReason; }

    public enum RemovalReason {
        KILLED(true), DISCARDED(true), UNLOADED_TO_CHUNK(false), UNLOADED_WITH_PLAYER(false), CHANGED_DIMENSION(false);

        private final boolean destroy;

        RemovalReason(boolean destroy) { this.destroy = destroy; }

        public boolean shouldDestroy() { return destroy; }
    }

    // ------------------------------------------------------------------ saving

    public CompoundTag saveWithoutId(CompoundTag tag) {
        // The game writes position as a "Pos" list and rotation as "Rotation", along with motion
        // and more, while these flat keys exist only in this stub.
        tag.putDouble("X", getX());
        tag.putDouble("Y", getY());
        tag.putDouble("Z", getZ());
        tag.putFloat("Yaw", yRot);
        tag.putFloat("Pitch", xRot);
        addAdditionalSaveData(tag);
        return tag;
    }

    public void load(CompoundTag tag) {
        setPos(tag.getDouble("X"), tag.getDouble("Y"), tag.getDouble("Z"));
        yRot = tag.getFloat("Yaw");
        xRot = tag.getFloat("Pitch");
        readAdditionalSaveData(tag);
    }

    public Component getName() {
        net.minecraft.resources.ResourceLocation id = net.minecraft.core.registries.BuiltInRegistries.ENTITY_TYPE.getKey(type);
        return Component.translatable(id == null ? "entity.unknown" : "entity." + id.getNamespace() + "." + id.getPath());
    }
    public Component getDisplayName() { return getName(); }
}
