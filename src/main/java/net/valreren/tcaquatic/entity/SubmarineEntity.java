/*
 * A drivable vehicle with a 27-slot item hold that runs on diesel and carries up to nine
 * passengers. It plugs into AbstractVehicleEntity through overrides for fuel, burn rate, drop
 * item, passenger count and applyDrive. applyDrive takes horizontal motion from steer and
 * throttle, then sets vertical speed from the up and down controls in water, or slows and drops
 * the hull on land. Sneak-interacting opens a menu over the hold on the server. The hold is saved
 * under the "Hold" tag and spilled into the world when the entity is picked up or destroyed.
 */
package net.valreren.tcaquatic.entity;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.Container;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.phys.Vec3;
import net.valreren.tcaquatic.menu.SubmarineMenu;
import net.valreren.tcaquatic.registry.ModEntities;
import net.valreren.tcaquatic.registry.ModFluids;
import net.valreren.tcaquatic.registry.ModItems;

import org.jetbrains.annotations.Nullable;

public class SubmarineEntity extends AbstractVehicleEntity implements MenuProvider {

    /**
     * Returned by getFuelCapacity as the fuel tank size, and public so other code can read it.
     */
    public static final int TANK_CAPACITY = 16000;
    public static final int HOLD_SIZE = 27;

    /**
     * Passed to throttle as the top horizontal speed, with ACCEL as the gain and 0.94 as its last
     * argument.
     */
    private static final double MAX_SPEED     = 0.42;
    private static final double ACCEL         = 0.014;
    /**
     * Added to or taken from vertical speed on each applyDrive call while a driver holds up or
     * down in water.
     */
    private static final double VERTICAL_ACCEL = 0.035;
    private static final float  TURN_RATE     = 1.7f;

    /**
     * One hold per entity, handed to the menu, written to save data and dropped on pickup or
     * destruction.
     */
    private final SimpleContainer hold = new SimpleContainer(HOLD_SIZE);

    public SubmarineEntity(EntityType<? extends SubmarineEntity> type, Level level) {
        super(type, level);
    }

    /**
     * Uses the registered submarine type, so callers only supply the level and a position.
     */
    public SubmarineEntity(Level level, double x, double y, double z) {
        this(ModEntities.SUBMARINE.get(), level);
        setPos(x, y, z);
    }

    public Container getHold() {
        return hold;
    }

    @Override
    public int getFuelCapacity() {
        return TANK_CAPACITY;
    }

    @Override
    public Fluid getFuelFluid() {
        return ModFluids.DIESEL.get();
    }

    @Override
    protected int getMaxPassengerCount() {
        return 9;
    }

    @Override
    public void tick() {
        super.tick();

        // Fill every occupant's air meter each tick - they never drown, even
        // with the dive control held below the surface.
        if (!level().isClientSide) {
            for (Entity passenger : getPassengers()) {
                if (passenger instanceof LivingEntity living) {
                    living.setAirSupply(living.getMaxAirSupply());
                }
            }
        }
    }

    @Override
    protected int getBurnRate() {
        return 2;
    }

    @Override
    protected ItemStack getDropItem() {
        return new ItemStack(ModItems.SUBMARINE.get());
    }

    @Override
    protected void applyDrive() {
        Vec3 heading = steer(TURN_RATE);
        Vec3 horizontal = throttle(heading, MAX_SPEED, ACCEL, 0.94);

        double y = getDeltaMovement().y;
        // Up and down input only counts with power and a controlling passenger; otherwise vertical
        // speed just decays.
        boolean driving = hasPower() && getControllingPassenger() != null;
        double water = waterHeight();

        if (water > 0) {
            if (driving && held(IN_UP)) {
                y += VERTICAL_ACCEL;            // surfacing, blow ballast
            } else if (driving && held(IN_DOWN)) {
                y -= VERTICAL_ACCEL;            // diving
            } else {
                // Example: a vertical speed of 0.2 with no input becomes 0.15 and then 0.1125, so
                // the hull eases to a stop.
                y *= 0.75;                      // neutral buoyancy: stay put, bob slightly
            }
            // From rest, holding down lowers y by 0.035 per call, reaching the -0.28 floor after
            // eight calls if nothing else changes y.
            y = Mth.clamp(y, -0.28, 0.28);

            // At the surface, only rise while the up control is held.
            if (!isSubmerged() && !held(IN_UP)) {
                // Only upward speed is clipped, so a surfaced hull without up held can still sink
                // or dive but cannot rise.
                y = Math.min(y, 0.0);
            }

            setDeltaMovement(horizontal.x, y, horizontal.z);
        } else {
            // On land: throttle off the hull and settle onto the ground
            momentum *= 0.7;
            // Horizontal speed is cut to 40%, and vertical speed drops by 0.07 per call down to
            // -0.7: from rest it goes -0.07, -0.14 and so on.
            setDeltaMovement(horizontal.x * 0.4, Math.max(y - 0.07, -0.7), horizontal.z * 0.4);
        }
    }

    @Override
    protected InteractionResult onSneakInteract(Player player) {
        if (!this.level().isClientSide) {
            player.openMenu(this);
        }
        // sidedSuccess returns SUCCESS on the client and CONSUME on the server, so both sides
        // treat the interaction as handled.
        return InteractionResult.sidedSuccess(this.level().isClientSide);
    }

    @Override
    public void pickUp(Player player) {
        if (!level().isClientSide) {
            // Spills the hold on the server before the superclass pickup handling runs.
            Containers.dropContents(level(), this, hold);
        }
        super.pickUp(player);
    }

    @Override
    public void remove(Entity.RemovalReason reason) {
        // shouldDestroy is false for unloading and dimension changes, so the hold is only spilled
        // when the entity is really destroyed.
        if (!level().isClientSide && reason.shouldDestroy()) {
            Containers.dropContents(level(), this, hold);
        }
        super.remove(reason);
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        // Cleared first so loading never merges with current contents; a tag without "Hold" leaves
        // the hold empty.
        hold.clearContent();
        if (tag.contains("Hold")) {
            // The registry lookup is needed to decode the saved item stacks.
            HolderLookup.Provider registries = level().registryAccess();
            // One compound entry per stored stack.
            hold.fromTag(tag.getList("Hold", Tag.TAG_COMPOUND), registries);
        }
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        // Written on every save under the same key that readAdditionalSaveData reads.
        tag.put("Hold", hold.createTag(level().registryAccess()));
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("entity.tcaquatic.submarine");
    }

    @Nullable
    @Override
    public AbstractContainerMenu createMenu(int id, Inventory inventory, Player player) {
        // Hands the hold itself to the menu constructor, together with the opening player's
        // inventory.
        return new SubmarineMenu(id, inventory, hold);
    }
}
