/*
 * Mounts a removable battery item and treats its stored energy as the base class's fuel. Every
 * change to the `battery` field on the server is followed by `refreshBatteryState`, which copies
 * presence into a synced flag and charge into fuel. `burnFuel` drains the battery on each server
 * tick of thrust and reads the remaining charge back. `applyDrive` turns up/down input into
 * climbing or diving. Eject, pick-up, break and save/load each route the battery stack so that
 * exactly one copy survives.
 */
package net.valreren.tcaquatic.entity;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.energy.IEnergyStorage;
import net.valreren.tcaquatic.registry.ModEntities;
import net.valreren.tcaquatic.registry.ModItems;

import org.jetbrains.annotations.Nullable;

/**
 * Battery-powered underwater scooter.
 *
 * <ul>
 *   <li><b>Battery, not tank:</b> 100_000 FE capacity, only accepts
 *       {@link ModItems#SEASCOTTER_BATTERY}.</li>
 *   <li><b>Drain:</b> 6 FE per tick of thrust.</li>
 *   <li><b>No gravity underwater:</b> vertical speed eases toward a slight
 *       upward drift while idle; up/down input dives or climbs.</li>
 *   <li><b>Destruction:</b> if the entity is destroyed with a battery still
 *       inside, the battery is dropped too and retains its charge.</li>
 * </ul>
 */
public class SeascotterEntity extends AbstractVehicleEntity {

    /**
     * Clients learn whether a battery is installed from this flag, because the battery is set and
     * cleared only in server-side branches.
     */
    private static final EntityDataAccessor<Boolean> DATA_HAS_BATTERY =
            SynchedEntityData.defineId(SeascotterEntity.class, EntityDataSerializers.BOOLEAN);

    private static final double MAX_SPEED = 0.55;
    private static final double ACCEL = 0.03;
    private static final double VERTICAL_ACCEL = 0.045;
    private static final float TURN_RATE = 3.0f;

    /** Installed battery; empty stack = no battery. */
    private ItemStack battery = ItemStack.EMPTY;

    public SeascotterEntity(EntityType<? extends SeascotterEntity> type, Level level) {
        super(type, level);
    }

    public SeascotterEntity(Level level, double x, double y, double z) {
        this(ModEntities.SEASCOTTER.get(), level);
        setPos(x, y, z);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        // The super call keeps the base fuel value defined alongside this flag.
        super.defineSynchedData(builder);
        builder.define(DATA_HAS_BATTERY, false);
    }

    public boolean hasBattery() {
        return entityData.get(DATA_HAS_BATTERY);
    }

    @Override
    public int getFuelCapacity() {
        // This bounds the base `setFuel` clamp, so a battery reporting 150000 FE would show as
        // 100000 fuel.
        return 100000;
    }

    @Override
    @Nullable
    public Fluid getFuelFluid() {
        // A null fluid marks the craft as energy-powered for the base class.
        return null; // battery-powered
    }

    @Override
    protected int getMaxPassengerCount() {
        return 1;
    }

    @Override
    protected int getBurnRate() {
        return 6;
    }

    @Override
    protected ItemStack getDropItem() {
        return new ItemStack(ModItems.SEASCOTTER.get());
    }

    // --------------------------------------------------------- battery plumbing

    @Nullable
    private IEnergyStorage batteryEnergy() {
        // Returns null both when no battery is installed and when the item exposes no energy
        // capability.
        return battery.isEmpty() ? null : battery.getCapability(Capabilities.EnergyStorage.ITEM);
    }

    /** Copy the battery's presence and current charge into the synced data. */
    private void refreshBatteryState() {
        entityData.set(DATA_HAS_BATTERY, !battery.isEmpty());
        IEnergyStorage e = batteryEnergy();
        // With no battery, fuel drops to 0, so `hasPower` turns false and `throttle` stops
        // accepting input.
        setFuel(e == null ? 0 : e.getEnergyStored());
    }

    @Override
    protected void burnFuel() {
        // Unlike the base version, this has no `hasPower` check, so a flat battery is still asked
        // for energy and the fuel value is re-read from it.
        if (getControllingPassenger() == null || !isThrusting()) {
            return;
        }
        IEnergyStorage e = batteryEnergy();
        if (e == null) {
            // Keeps fuel at 0 if the battery vanished without a refresh.
            setFuel(0);
            return;
        }
        e.extractEnergy(getBurnRate(), false);
        // Reading the stored value back, rather than subtracting, keeps fuel equal to the
        // battery's real charge: 100 FE, extract 6, store 94, fuel 94.
        setFuel(e.getEnergyStored());
    }

    // --------------------------------------------------------------- drive

    @Override
    protected void applyDrive() {
        Vec3 forward = steer(TURN_RATE);
        Vec3 horizontal = throttle(forward, MAX_SPEED, ACCEL, 0.9);

        double dy = getDeltaMovement().y;
        // Vertical input needs both a driver and charge; otherwise only the idle damping below
        // applies.
        boolean powered = hasPower() && getControllingPassenger() != null;
        double depth = waterHeight();
        if (depth > 0) {
            // No gravity underwater: up/down input climbs or dives, otherwise
            // vertical speed is damped toward a slight upward drift.
            if (powered && held(IN_UP)) {
                dy += VERTICAL_ACCEL; // climb
            } else if (powered && held(IN_DOWN)) {
                dy -= VERTICAL_ACCEL; // dive
            } else {
                // Idle damping converges on 0.006 / 0.3 = 0.02 blocks/tick upward; for example,
                // 0.1 becomes 0.076 and 0 becomes 0.006.
                dy = dy * 0.7 + 0.006;
            }
            dy = Mth.clamp(dy, -0.35, 0.35);
            // At the surface, only rise while up is held.
            if (!isSubmerged() && !held(IN_UP)) {
                // Once the top of the hull is out of the water, idle drift can no longer lift it
                // further, but holding up still can.
                dy = Math.min(dy, 0.0);
            }
            setDeltaMovement(horizontal.x, dy, horizontal.z);
        } else {
            // Out of water, momentum loses 30% per tick and horizontal speed is cut to 40%.
            // Gravity adds 0.07 per tick down, with the fall speed capped at 0.7.
            momentum *= 0.7;
            setDeltaMovement(horizontal.x * 0.4,
                    Math.max(dy - 0.07, -0.7),
                    horizontal.z * 0.4);
        }
    }

    // --------------------------------------------------------------- interaction

    @Override
    @Nullable
    protected InteractionResult tryServiceWith(Player player, ItemStack stack) {
        // Installs only into an empty slot. Any other item, or a second battery, returns null so
        // `interact` falls through to sneak handling or boarding.
        if (!stack.isEmpty() && stack.is(ModItems.SEASCOTTER_BATTERY.get()) && battery.isEmpty()) {
            if (!level().isClientSide) {
                // A one-item copy is stored; creative players keep their stack.
                battery = stack.copyWithCount(1);
                if (!player.getAbilities().instabuild) {
                    stack.shrink(1);
                }
                refreshBatteryState();
                level().playSound(null, this, SoundEvents.LODESTONE_COMPASS_LOCK,
                        SoundSource.NEUTRAL, 0.7f, 1.4f);
            }
            // The client returns success too, so the hand swings even though only the server
            // changes state.
            return InteractionResult.sidedSuccess(level().isClientSide);
        }
        return null;
    }

    @Override
    protected InteractionResult onSneakInteract(Player player) {
        // With a battery installed, one sneak-click ejects it and a second picks the vehicle up.
        if (!battery.isEmpty()) {
            if (!level().isClientSide) {
                if (!player.getInventory().add(battery)) {
                    player.drop(battery, false);
                }
                battery = ItemStack.EMPTY;
                refreshBatteryState();
            }
            return InteractionResult.sidedSuccess(level().isClientSide);
        }
        return super.onSneakInteract(player);
    }

    @Override
    public void pickUp(Player player) {
        if (!level().isClientSide && !battery.isEmpty()) {
            if (!player.getInventory().add(battery)) {
                player.drop(battery, false);
            }
            // Clearing the slot before `super.pickUp` discards the entity stops `remove` from
            // dropping a second copy.
            battery = ItemStack.EMPTY;
        }
        super.pickUp(player);
    }

    @Override
    public void remove(Entity.RemovalReason reason) {
        // Destroying a seascooter drops the installed battery too.
        if (!level().isClientSide && reason.shouldDestroy() && !battery.isEmpty()) {
            // The installed stack itself is dropped, so its charge goes with it. This covers
            // `hurt` breaking the hull as well.
            spawnAtLocation(battery);
            battery = ItemStack.EMPTY;
        }
        super.remove(reason);
    }

    // ---------------------------------------------------------------- persistence

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        // The super call restores the saved Fuel first. `refreshBatteryState` then overwrites it
        // with the battery's actual charge, or 0 when none is loaded.
        super.readAdditionalSaveData(tag);
        HolderLookup.Provider registries = level().registryAccess();
        battery = tag.contains("Battery")
                ? ItemStack.parseOptional(registries, tag.getCompound("Battery"))
                : ItemStack.EMPTY;
        refreshBatteryState();
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        // With no battery, no key is written, and loading treats a missing key as an empty slot.
        if (!battery.isEmpty()) {
            tag.put("Battery", battery.save(level().registryAccess(), new CompoundTag()));
        }
    }
}
