package net.valreren.tcaquatic.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;
import net.neoforged.neoforge.fluids.capability.IFluidHandlerItem;

import org.jetbrains.annotations.Nullable;

/**
 * Shared logic for every vehicle. Design notes:
 *
 * <p><b>Fuel</b> lives in the synced {@link #DATA_FUEL} int so client and
 * server read the same number. Subclasses decide what counts as fuel
 * (fluid vs battery energy) and how fast it burns; {@link #burnFuel()} runs
 * server-side only.
 *
 * <p><b>Driving</b> runs wherever the vehicle is controlled by the local
 * instance, so input is instant; other instances follow via position lerping.
 *
 * <p><b>Water/air feel</b> is generic here ({@link #waterHeight()},
 * {@link #isSubmerged()}) so per-vehicle {@code applyDrive} can implement
 * buoyancy with their own rules.
 */
public abstract class AbstractVehicleEntity extends Entity {

    // ---------------------------------------------------------------- input bits
    public static final int IN_FORWARD = 1;
    public static final int IN_BACK = 2;
    public static final int IN_LEFT = 4;
    public static final int IN_RIGHT = 8;
    public static final int IN_UP = 16;
    public static final int IN_DOWN = 32;

    /**
     * Fuel is synced entity data so the client HUD and the server read the same number. Every
     * write goes through setFuel, which clamps it to the range 0..capacity.
     */
    private static final EntityDataAccessor<Integer> DATA_FUEL =
            SynchedEntityData.defineId(AbstractVehicleEntity.class, EntityDataSerializers.INT);

    /**
     * Input is not synced. It only affects movement on the instance that controls the vehicle,
     * because tick() reads it there.
     */
    private int inputMask;

    /** Server-side damage accumulator; break the hull past a threshold. */
    protected float damage;

    // ---------------------------------------------------------------- client lerp
    private int lerpSteps;
    private double lerpX, lerpY, lerpZ, lerpYRot, lerpXRot;

    protected AbstractVehicleEntity(EntityType<?> type, Level level) {
        super(type, level);
        // This makes the hull block placement of blocks into the space it occupies, the same way
        // boats do.
        this.blocksBuilding = true;
    }

    // =========================================================== subclass hooks

    /** Tank capacity in fuel units (mB for fluids, FE for energy). */
    public abstract int getFuelCapacity();

    /** Accepted fuel fluid, or null for energy-powered craft. */
    @Nullable
    public abstract Fluid getFuelFluid();

    /** Apply one tick of movement for {@link #getControllingPassenger()}. */
    protected abstract void applyDrive();

    /** Item handed back when broken/picked up. */
    protected abstract ItemStack getDropItem();

    /** Passenger capacity. */
    protected abstract int getMaxPassengerCount();

    /** Fuel units consumed per tick while thrusting. */
    protected abstract int getBurnRate();

    // ============================================================ synced data

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        builder.define(DATA_FUEL, 0);
    }

    public int getFuel() {
        return entityData.get(DATA_FUEL);
    }

    public void setFuel(int fuel) {
        // Clamps so that overfilling or overdraining can never leave the value outside
        // 0..getFuelCapacity(). This includes values loaded from save data.
        entityData.set(DATA_FUEL, Mth.clamp(fuel, 0, getFuelCapacity()));
    }

    public boolean hasPower() {
        return getFuel() > 0;
    }

    public int getInputMask() {
        return inputMask;
    }

    public void setInputMask(int mask) {
        this.inputMask = mask;
    }

    protected boolean held(int bit) {
        return (inputMask & bit) != 0;
    }

    /** True while the driver is intentionally applying thrust/drive input. */
    protected boolean isThrusting() {
        // Left and right are left out on purpose, so turning on the spot never burns fuel.
        return held(IN_FORWARD) || held(IN_BACK) || held(IN_UP) || held(IN_DOWN);
    }

    // ================================================================== tick

    @Override
    public void tick() {
        super.tick();
        // The lerp step runs before driving. On the controlling instance it resets any pending
        // lerp, so a remote position update cannot undo local input.
        tickLerp();

        if (isControlledByLocalInstance()) {
            // Only the locally-controlling instance applies movement.
            // Everyone else follows via the lerp above.
            if (getControllingPassenger() == null) {
                // Without a driver, clear any input that is still held, so a vehicle whose driver
                // got off stops accelerating.
                inputMask = 0;
            }
            applyDrive();
            move(MoverType.SELF, getDeltaMovement());
        } else {
            // Non-controlling instances throw away their own motion and turn. Their position comes
            // only from lerpTo, and positionRider must not spin riders with a stale delta.
            deltaRotation = 0f;
            setDeltaMovement(Vec3.ZERO);
        }

        if (!level().isClientSide) {
            // Fuel changes only on the server. Clients see the new value through DATA_FUEL.
            burnFuel();
        }
    }

    /** Server-side fuel consumption. Energy crafts extract FE themselves. */
    protected void burnFuel() {
        if (getControllingPassenger() == null) {
            return;
        }
        if (!isThrusting() || !hasPower()) {
            return;
        }
        // At least one unit is burned per thrusting tick, even if a subclass returns 0. If the
        // tank holds less than the rate, setFuel clamps to 0. For example, fuel 3 with rate 6
        // gives 0, not -3.
        setFuel(getFuel() - Math.max(1, getBurnRate()));
    }

    // ============================================================ client lerp

    private void tickLerp() {
        if (isControlledByLocalInstance()) {
            lerpSteps = 0;
            // Keeps the packet position baseline at the locally simulated position, so the next
            // position update is encoded relative to where the vehicle really is.
            syncPacketPositionCodec(getX(), getY(), getZ());
        }
        if (lerpSteps > 0) {
            lerpPositionAndRotationStep(lerpSteps, lerpX, lerpY, lerpZ, lerpYRot, lerpXRot);
            lerpSteps--;
        }
    }

    @Override
    public void lerpTo(double x, double y, double z, float yRot, float xRot, int steps) {
        this.lerpX = x;
        this.lerpY = y;
        this.lerpZ = z;
        this.lerpYRot = yRot;
        this.lerpXRot = xRot;
        // The server's step count is ignored. Every update eases in over a fixed 10 ticks, which
        // smooths out fast vehicles.
        this.lerpSteps = 10;
    }

    @Override
    public double lerpTargetX() {
        // While a lerp is pending, report its destination instead of the current position. The
        // same rule applies to the other lerpTarget methods.
        return lerpSteps > 0 ? lerpX : getX();
    }

    @Override
    public double lerpTargetY() {
        return lerpSteps > 0 ? lerpY : getY();
    }

    @Override
    public double lerpTargetZ() {
        return lerpSteps > 0 ? lerpZ : getZ();
    }

    @Override
    public float lerpTargetXRot() {
        return lerpSteps > 0 ? (float) lerpXRot : getXRot();
    }

    @Override
    public float lerpTargetYRot() {
        return lerpSteps > 0 ? (float) lerpYRot : getYRot();
    }

    // ===================================================== shared movement pipeline

    protected double momentum;

    /**
     * Yaw change applied this tick. Applied to the hull in {@link #steer} and
     * mirrored onto passengers' view in {@link #positionRider}.
     */
    protected float deltaRotation;

    /**
     * Apply left/right yaw then return the forward vector for the new heading.
     */
    protected Vec3 steer(float turnRate) {
        float turn = 0f;
        if (held(IN_LEFT)) turn -= turnRate;
        if (held(IN_RIGHT)) turn += turnRate;
        // This is stored even when it is 0, so positionRider adds nothing to riders on ticks
        // without a turn.
        this.deltaRotation = turn;
        if (turn != 0f) {
            setYRot(getYRot() + turn);
        }
        float rad = getYRot() * Mth.DEG_TO_RAD;
        // Yaw follows the game convention. Yaw 0 gives (0,0,1), facing +Z. Yaw 90 gives (-1,0,0),
        // facing -X.
        return new Vec3(-Mth.sin(rad), 0, Mth.cos(rad));
    }

    /**
     * Momentum-based forward/reverse speed with reverse capped lower than
     * forward. Returns a forward vector scaled by the resulting momentum.
     */
    protected Vec3 throttle(Vec3 forward, double maxSpeed, double accel, double drag) {
        // Thrust needs fuel and a driver. If either is missing, the input counts as released and
        // drag takes over.
        boolean forwardInput = held(IN_FORWARD) && hasPower() && getControllingPassenger() != null;
        boolean reverseInput = held(IN_BACK) && hasPower() && getControllingPassenger() != null;
        if (forwardInput) {
            momentum = Math.min(momentum + accel, maxSpeed);
        } else if (reverseInput) {
            // Reverse is capped at 45% of forward. For example, maxSpeed 1.25 allows at most
            // -0.5625 blocks per tick backwards.
            momentum = Math.max(momentum - accel, -maxSpeed * 0.45);
        } else {
            momentum *= drag;
            // Snaps to zero, so geometric drag does not leave the hull creeping forever. With drag
            // 0.9, a speed of 1.25 falls below 0.001 after about 68 ticks.
            if (Math.abs(momentum) < 0.001) momentum = 0;
        }
        return forward.scale(momentum);
    }

    /** Depth of water the hull sits in, in blocks (0 if none). */
    protected double waterHeight() {
        return getFluidHeight(FluidTags.WATER);
    }

    /** True when the top of the hull is under water (diving). */
    protected boolean isSubmerged() {
        BlockPos head = BlockPos.containing(
                getX(), getY() + getBbHeight() * 0.9, getZ());
        return level().getFluidState(head).is(FluidTags.WATER);
    }

    // ================================================================ riders

    @Nullable
    public LivingEntity getControllingPassenger() {
        // The first passenger drives, and only if it is a LivingEntity. Other passengers ride
        // along without input.
        return getFirstPassenger() instanceof LivingEntity living ? living : null;
    }

    @Override
    protected boolean canAddPassenger(Entity passenger) {
        // The limit is per vehicle. A second rider is refused once getMaxPassengerCount() is
        // reached.
        return getPassengers().size() < getMaxPassengerCount();
    }

    @Override
    public boolean isPickable() {
        return !isRemoved();
    }

    @Override
    public boolean isPushable() {
        return false;
    }

    @Override
    public boolean canBeCollidedWith() {
        return !isRemoved();
    }

    @Override
    public boolean canCollideWith(Entity entity) {
        return true;
    }

    @Override
    protected void positionRider(Entity passenger, MoveFunction callback) {
        super.positionRider(passenger, callback);
        // Mirror hull turn onto rider's view (prevents sideways neck after turns).
        passenger.setYRot(passenger.getYRot() + deltaRotation);
        passenger.setYHeadRot(passenger.getYHeadRot() + deltaRotation);
    }

    @Override
    public void onPassengerTurned(Entity passenger) {
        passenger.setYBodyRot(getYRot());
    }

    @Override
    public boolean shouldRiderSit() {
        return true;
    }

    // ============================================================ interaction

    /**
     * Right-click behaviour:
     *
     * <ul>
     *   <li><b>Right-click with the vehicle's fuel item (filled fluid
     *       container / battery):</b> service the vehicle. Implemented via
     *       {@link #tryServiceWith}.</li>
     *   <li><b>Sneak + right-click:</b> {@link #onSneakInteract}, by default
     *       picking the vehicle up into inventory.</li>
     *   <li><b>Otherwise:</b> board as passenger.</li>
     * </ul>
     */
    @Override
    public InteractionResult interact(Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);

        // Servicing is checked first. Right-clicking with a valid fuel item therefore never boards
        // the vehicle or picks it up.
        InteractionResult service = tryServiceWith(player, stack);
        if (service != null) {
            return service;
        }

        if (player.isSecondaryUseActive()) {
            return onSneakInteract(player);
        }
        if (level().isClientSide) {
            // The client reports success straight away. Only the server actually mounts the
            // player.
            return InteractionResult.SUCCESS;
        }
        return player.startRiding(this)
                ? InteractionResult.CONSUME
                : InteractionResult.PASS;
    }

    /**
     * Action for sneak + right-click. Base behaviour is to pick the vehicle
     * up; {@code SeascotterEntity} overrides this to eject its installed
     * battery first.
     */
    protected InteractionResult onSneakInteract(Player player) {
        pickUp(player);
        return InteractionResult.sidedSuccess(level().isClientSide);
    }

    /**
     * Item-based service (refuelling). Returns non-null to consume the
     * interaction; null to fall through to other actions. Default handles
     * fluid-fuel vehicles using a filled fluid-container item in the
     * interacting hand; the emptied container is given back. Energy vehicles
     * override this method.
     */
    @Nullable
    protected InteractionResult tryServiceWith(Player player, ItemStack stack) {
        Fluid wanted = getFuelFluid();
        if (wanted == null || stack.isEmpty()) {
            return null;
        }
        // Only a one-item copy is queried and drained, so a stack of containers is not emptied all
        // at once. The real stack is shrunk by one later.
        ItemStack single = stack.copyWithCount(1);
        IFluidHandlerItem handler = single.getCapability(Capabilities.FluidHandler.ITEM);
        if (handler == null) {
            return null;
        }
        FluidStack contained = handler.getFluidInTank(0);
        if (contained.isEmpty() || !contained.is(wanted)) {
            return null;
        }

        int space = getFuelCapacity() - getFuel();
        // Only a container that fits completely is accepted. For example, a 6000 tank holding 5500
        // turns away a 1000 mB container. The click is still consumed, so the player does not
        // board by accident.
        if (space < contained.getAmount()) {
            return InteractionResult.sidedSuccess(level().isClientSide);
        }
        if (!level().isClientSide) {
            FluidStack drained = handler.drain(contained, IFluidHandler.FluidAction.EXECUTE);
            setFuel(getFuel() + drained.getAmount());
            if (!player.getAbilities().instabuild) {
                stack.shrink(1);
                ItemStack empty = handler.getContainer();
                // The empty container goes into the inventory. If the inventory is full, it drops
                // at the player's feet.
                if (!empty.isEmpty() && !player.getInventory().add(empty)) {
                    player.drop(empty, false);
                }
            }
            level().playSound(null, this, SoundEvents.BUCKET_EMPTY,
                    SoundSource.NEUTRAL, 1f, 1f);
        }
        return InteractionResult.sidedSuccess(level().isClientSide);
    }

    // ============================================================== damage

    @Override
    public boolean hurt(DamageSource source, float amount) {
        if (level().isClientSide || isRemoved()) {
            // Clients always report a hit. Damage is applied only on the server.
            return true;
        }
        if (isInvulnerableTo(source)) {
            return false;
        }
        if (source.getEntity() instanceof Player player) {
            if (player.getAbilities().instabuild) {
                discardWithoutDrop();
                return true;
            }
            // Sneak-attacking picks the vehicle up only while nobody is riding it.
            if (player.isShiftKeyDown() && getPassengers().isEmpty()) {
                pickUp(player);
                return true;
            }
        }
        // Damage is multiplied by 3 against a threshold of 40, so more than about 13.3 total raw
        // damage breaks the hull.
        damage += amount * 3f;
        markHurt();
        gameEvent(GameEvent.ENTITY_DAMAGE, source.getEntity());
        if (damage > 40f) {
            // If the entity-drops rule is off, the item is not dropped, but the hull is still
            // removed.
            if (level().getGameRules().getBoolean(GameRules.RULE_DOENTITYDROPS)) {
                spawnAtLocation(getDropItem());
            }
            ejectPassengers();
            discard();
        }
        return true;
    }

    /** Remove the hull without giving the item back (creative destroy). */
    protected void discardWithoutDrop() {
        ejectPassengers();
        discard();
    }

    /** Give the item back to the player and remove the vehicle. */
    public void pickUp(Player player) {
        if (level().isClientSide) {
            return;
        }
        ItemStack drop = getDropItem();
        if (!player.getInventory().add(drop)) {
            player.drop(drop, false);
        }
        ejectPassengers();
        discard();
    }

    // ============================================================= persistence

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        // Loading goes through setFuel, so a saved value larger than the capacity is clamped.
        setFuel(tag.getInt("Fuel"));
        damage = tag.getFloat("Damage");
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        tag.putInt("Fuel", getFuel());
        tag.putFloat("Damage", damage);
    }

    @Override
    public boolean isInvulnerableTo(DamageSource source) {
        // A vehicle that dives cannot take drowning damage.
        return source.is(DamageTypeTags.IS_DROWNING) || super.isInvulnerableTo(source);
    }

    @Override
    public boolean canBeHitByProjectile() {
        return false;
    }

    @Override
    public Vec3 getDismountLocationForPassenger(LivingEntity passenger) {
        Vec3 base = super.getDismountLocationForPassenger(passenger);
        // Vehicles sit low; keep dismounting riders from clipping into the hull.
        return new Vec3(base.x, Math.max(base.y, getY() + getBbHeight() * 0.5), base.z);
    }

    // ============================================================= helpers

    protected ServerLevel serverLevel() {
        return (ServerLevel) level();
    }
}
