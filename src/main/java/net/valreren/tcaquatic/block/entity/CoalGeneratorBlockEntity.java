/*
 * Block entity for a fuel-burning generator. Each server tick it burns down the current fuel,
 * adding 40 FE per tick to a 50,000 FE store, and lights new fuel from the fuel slot once the last
 * has run out and the store is not full. It then spends stored FE, first on the item in the charge
 * slot and then on neighbouring blocks behind faces set to output. Burn times, energy and side
 * settings are saved to NBT and mirrored to the menu through the data object.
 */
package net.valreren.tcaquatic.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.energy.IEnergyStorage;
import net.valreren.tcaquatic.block.CoalGeneratorBlock;
import net.valreren.tcaquatic.menu.CoalGeneratorMenu;
import net.valreren.tcaquatic.registry.ModBlockEntities;
import net.valreren.tcaquatic.util.MachineEnergy;
import net.valreren.tcaquatic.util.SideConfig;

import org.jetbrains.annotations.Nullable;

public class CoalGeneratorBlockEntity extends MachineBlockEntity {

    /** Fuel goes here. */
    public static final int SLOT_FUEL = 0;
    /** An FE-storing item placed here is charged. */
    public static final int SLOT_CHARGE = 1;

    /**
     * The charge slot is listed as both input and output, so automation can insert a chargeable
     * item and take it out again.
     */
    private static final int[] INPUTS = {SLOT_FUEL, SLOT_CHARGE};
    private static final int[] OUTPUTS = {SLOT_CHARGE};

    public static final int CAPACITY = 50_000;
    /** FE produced per tick while burning. */
    public static final int FE_PER_TICK = 40;
    /** Max FE moved per face per transfer pass. */
    public static final int TRANSFER_RATE = 400;
    /** Energy values sent to the GUI are divided by this. */
    public static final int ENERGY_SCALE = 10;

    /**
     * The store is built with zero and TRANSFER_RATE as its two rates, in line with the
     * output-only energy channel below.
     */
    private final MachineEnergy energy = new MachineEnergy(CAPACITY, 0, TRANSFER_RATE, this::setChanged);
    private final SideConfig sideConfig = new SideConfig()
            // The generator only makes power — the energy faces all push out.
            .channel(SideConfig.Channel.ENERGY, false, true)
            .channel(SideConfig.Channel.ITEM, true, true)
            .preset(SideConfig.Channel.ENERGY, SideConfig.Mode.OUTPUT,
                    SideConfig.Face.FRONT, SideConfig.Face.BACK, SideConfig.Face.LEFT,
                    SideConfig.Face.RIGHT, SideConfig.Face.TOP, SideConfig.Face.BOTTOM)
            .preset(SideConfig.Channel.ITEM, SideConfig.Mode.INPUT, SideConfig.Face.TOP)
            .preset(SideConfig.Channel.ITEM, SideConfig.Mode.OUTPUT, SideConfig.Face.BOTTOM);

    /**
     * Ticks left on the fuel now burning; any value above zero means the block shows as lit.
     */
    private int burnTime;
    /**
     * Full duration of the last fuel lit, kept only so the menu can draw burn progress against
     * burnTime.
     */
    private int burnTimeTotal;

    public CoalGeneratorBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.COAL_GENERATOR.get(), pos, state, 2);
    }

    public MachineEnergy getEnergy() { return energy; }

    @Override public int[] getInputSlots() { return INPUTS; }
    @Override public int[] getOutputSlots() { return OUTPUTS; }
    @Override public SideConfig getSideConfig() { return sideConfig; }

    public boolean isBurning() { return burnTime > 0; }

    // --------------------------------------------------------------- ticking

    public static void serverTick(Level level, BlockPos pos, BlockState state, CoalGeneratorBlockEntity be) {
        // Captured before any change, so the LIT block state is rewritten only when burning
        // actually starts or stops.
        boolean wasBurning = be.isBurning();

        if (be.burnTime > 0) {
            be.burnTime--;
            be.energy.generate(FE_PER_TICK);
        }

        // Checked after the decrement, so the tick on which one fuel runs out can light the next,
        // and the block never flickers unlit. A full store stops new fuel from being lit; fuel
        // lasting 1600 ticks is worth 1600 × 40 = 64,000 FE.
        if (be.burnTime <= 0 && be.energy.getEnergyStored() < CAPACITY) {
            ItemStack fuel = be.items.get(SLOT_FUEL);
            int duration = fuel.getBurnTime(null);
            if (!fuel.isEmpty() && duration > 0) {
                be.burnTime = duration;
                be.burnTimeTotal = duration;
                // Read before shrinking, because shrink may empty the stack. The remainder, such
                // as the bucket left by a lava bucket, replaces the fuel only once the stack is
                // used up.
                ItemStack remainder = fuel.getCraftingRemainingItem();
                fuel.shrink(1);
                if (fuel.isEmpty() && !remainder.isEmpty()) be.items.set(SLOT_FUEL, remainder);
                be.setChanged();
            }
        }

        // The charge slot is served before neighbours, so it gets first call on up to
        // TRANSFER_RATE each tick.
        be.chargeHeldItem();
        be.pushToNeighbours(level, pos);

        if (wasBurning != be.isBurning()) {
            level.setBlock(pos, state.setValue(CoalGeneratorBlock.LIT, be.isBurning()), Block.UPDATE_ALL);
            be.setChanged();
        }
    }

    /** Feed whatever FE-storing item is sitting in the charge slot. */
    private void chargeHeldItem() {
        ItemStack stack = items.get(SLOT_CHARGE);
        if (stack.isEmpty()) return;
        IEnergyStorage target = stack.getCapability(Capabilities.EnergyStorage.ITEM);
        if (target == null) return;
        // A simulated extract sizes the offer, and only what the item really accepts is then
        // taken, so no FE is lost when it takes less.
        int offered = energy.extractEnergy(TRANSFER_RATE, true);
        if (offered <= 0) return;
        int accepted = target.receiveEnergy(offered, false);
        if (accepted > 0) energy.extractEnergy(accepted, false);
    }

    private void pushToNeighbours(Level level, BlockPos pos) {
        if (energy.getEnergyStored() <= 0) return;
        // Each output face may draw up to TRANSFER_RATE, so as much as 6 × 400 = 2,400 FE can
        // leave in one tick.
        for (Direction dir : Direction.values()) {
            if (modeFor(SideConfig.Channel.ENERGY, dir) != SideConfig.Mode.OUTPUT) continue;
            // Asks for the neighbour's handler on its face that touches this block.
            IEnergyStorage target = level.getCapability(Capabilities.EnergyStorage.BLOCK,
                    pos.relative(dir), dir.getOpposite());
            if (target == null || !target.canReceive()) continue;
            int offered = energy.extractEnergy(TRANSFER_RATE, true);
            // Returns rather than continuing: once nothing can be offered, no later face can
            // receive anything.
            if (offered <= 0) return;
            int accepted = target.receiveEnergy(offered, false);
            if (accepted > 0) energy.extractEnergy(accepted, false);
        }
    }

    // --------------------------------------------------------------- inventory

    @Override
    public boolean canPlaceItem(int slot, ItemStack stack) {
        return accepts(slot, stack);
    }

    /**
     * Static, so the same slot rules can be checked without a block entity; any slot other than
     * the two known ones takes nothing.
     */
    public static boolean accepts(int slot, ItemStack stack) {
        if (slot == SLOT_FUEL) return stack.getBurnTime(null) > 0;
        if (slot == SLOT_CHARGE) {
            return stack.getCapability(Capabilities.EnergyStorage.ITEM) != null;
        }
        return false;
    }

    // --------------------------------------------------------------- container data

    public final ContainerData data = new ContainerData() {
        @Override
        public int get(int index) {
            return switch (index) {
                case 0 -> sideConfig.pack(SideConfig.Channel.ENERGY);
                case 1 -> sideConfig.pack(SideConfig.Channel.FLUID);
                case 2 -> sideConfig.pack(SideConfig.Channel.ITEM);
                case 3 -> burnTime;
                case 4 -> burnTimeTotal;
                // FE values are divided by ENERGY_SCALE because container data syncs as 16-bit
                // values: 50,000 would not fit, but 5,000 does.
                case 5 -> energy.getEnergyStored() / ENERGY_SCALE;
                case 6 -> CAPACITY / ENERGY_SCALE;
                default -> 0;
            };
        }

        @Override
        public void set(int index, int value) {}

        @Override
        public int getCount() { return 7; }
    };

    // --------------------------------------------------------------- persistence

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        // These keys must match those written in saveAdditional.
        this.burnTime = tag.getInt("BurnTime");
        this.burnTimeTotal = tag.getInt("BurnTimeTotal");
        this.energy.setEnergy(tag.getInt("Energy"));
        this.sideConfig.load(tag);
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        tag.putInt("BurnTime", burnTime);
        tag.putInt("BurnTimeTotal", burnTimeTotal);
        tag.putInt("Energy", energy.getEnergyStored());
        this.sideConfig.save(tag);
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("container.tcaquatic.coal_generator");
    }

    @Nullable
    @Override
    public AbstractContainerMenu createMenu(int id, Inventory inventory, Player player) {
        return new CoalGeneratorMenu(id, inventory, this, data);
    }
}
