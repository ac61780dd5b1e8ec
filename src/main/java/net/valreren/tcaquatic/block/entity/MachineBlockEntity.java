package net.valreren.tcaquatic.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.FluidType;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;
import net.neoforged.neoforge.fluids.capability.IFluidHandlerItem;
import net.valreren.tcaquatic.block.AbstractMachineBlock;
import net.valreren.tcaquatic.util.SideConfig;
import net.valreren.tcaquatic.util.SimpleTank;

import org.jetbrains.annotations.Nullable;

/**
 * Base of the machine block entities: the item slots, which faces may insert into or extract
 * from them according to the ITEM channel of the side configuration, their saving, and the
 * bucket exchange between a pair of slots and the machine's tanks.
 */
public abstract class MachineBlockEntity extends BlockEntity implements WorldlyContainer, MenuProvider {

    /**
     * Shared by every NONE face and returned as it is, so callers must not write into it.
     */
    private static final int[] NO_SLOTS = new int[0];

    /**
     * Size is fixed at construction; every index from getInputSlots and getOutputSlots must be
     * below slotCount.
     */
    protected final NonNullList<ItemStack> items;

    protected MachineBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state, int slotCount) {
        super(type, pos, state);
        // Slots start as ItemStack.EMPTY and are never null.
        this.items = NonNullList.withSize(slotCount, ItemStack.EMPTY);
    }

    /** Slots automation may insert into through an item INPUT face. */
    public abstract int[] getInputSlots();

    /** Slots automation may extract from through an item OUTPUT face. */
    public abstract int[] getOutputSlots();

    /**
     * Modes are stored relative to the front, not to world directions.
     */
    public abstract SideConfig getSideConfig();

    /**
     * The mode of a world side, resolved against the block's current front so the configuration
     * turns with the block.
     */
    public SideConfig.Mode modeFor(SideConfig.Channel channel, Direction side) {
        return getSideConfig().get(channel, side, getBlockState().getValue(AbstractMachineBlock.FACING));
    }

    // --------------------------------------------------------------- sided access

    @Override
    public int[] getSlotsForFace(Direction side) {
        // No default branch: a new Mode value will not compile until it is handled here.
        return switch (modeFor(SideConfig.Channel.ITEM, side)) {
            case INPUT -> getInputSlots();
            case OUTPUT -> getOutputSlots();
            case NONE -> NO_SLOTS;
        };
    }

    /**
     * A null direction is read as UP, the same face ModCapabilities hands out for internal
     * queries.
     */
    @Override
    public boolean canPlaceItemThroughFace(int slot, ItemStack stack, @Nullable Direction side) {
        Direction face = side == null ? Direction.UP : side;
        return modeFor(SideConfig.Channel.ITEM, face) == SideConfig.Mode.INPUT
                && contains(getInputSlots(), slot)
                && canPlaceItem(slot, stack);
    }

    @Override
    public boolean canTakeItemThroughFace(int slot, ItemStack stack, Direction side) {
        // Unlike insertion, there is no per-item filter: anything in an output slot may be taken.
        return modeFor(SideConfig.Channel.ITEM, side) == SideConfig.Mode.OUTPUT
                && contains(getOutputSlots(), slot);
    }

    /**
     * A linear scan over a few entries; an empty array never matches.
     */
    private static boolean contains(int[] slots, int slot) {
        for (int s : slots) {
            if (s == slot) return true;
        }
        return false;
    }

    // --------------------------------------------------------------- container

    @Override
    public int getContainerSize() {
        return items.size();
    }

    @Override
    public boolean isEmpty() {
        for (ItemStack stack : items) {
            if (!stack.isEmpty()) return false;
        }
        return true;
    }

    @Override
    public ItemStack getItem(int slot) {
        return items.get(slot);
    }

    @Override
    public ItemStack removeItem(int slot, int amount) {
        // ContainerHelper returns EMPTY for an empty or out-of-range slot or a non-positive
        // amount, so only a real removal marks the block entity changed.
        ItemStack removed = ContainerHelper.removeItem(items, slot, amount);
        if (!removed.isEmpty()) setChanged();
        return removed;
    }

    @Override
    public ItemStack removeItemNoUpdate(int slot) {
        // Leaves EMPTY in the slot and, as the NoUpdate name requires, calls no setChanged.
        return ContainerHelper.takeItem(items, slot);
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        items.set(slot, stack);
        // Trims the stack now held in the slot; 64 items whose own maximum is 16 are cut to 16.
        stack.limitSize(getMaxStackSize(stack));
        setChanged();
    }

    @Override
    public boolean stillValid(Player player) {
        return Container.stillValidBlockEntity(this, player);
    }

    @Override
    public void clearContent() {
        items.clear();
    }

    // --------------------------------------------------------------- buckets

    /**
     * Moves one fluid container from inSlot through the tanks into outSlot, once per call. A full
     * container is emptied into fillTarget, but only if all of its fluid fits; an empty one is
     * filled with one bucket from drainSource. Either tank may be null to skip that direction.
     * <p>
     * The exchange runs on a one-item copy, and the tank and the slots are only touched once the
     * resulting container is known to fit in outSlot, so a blocked output never costs fluid.
     * The fit of a pour is checked with fill(SIMULATE), so a tank closed to external filling also
     * refuses buckets. The tank is then changed through fillInternal and drainInternal, so the
     * external drain flag never stops the machine filling its own output containers.
     */
    protected void handleBuckets(int inSlot, int outSlot, @Nullable SimpleTank fillTarget,
                                 @Nullable SimpleTank drainSource) {
        ItemStack in = items.get(inSlot);
        if (in.isEmpty()) return;

        // Of a stack of several containers, only one is exchanged per call; the rest stay in
        // inSlot.
        ItemStack single = in.copyWithCount(1);
        IFluidHandlerItem handler = single.getCapability(Capabilities.FluidHandler.ITEM);
        if (handler == null) return;

        // Only the item's first tank is considered.
        FluidStack contained = handler.getFluidInTank(0);
        if (!contained.isEmpty()) {
            // Partial pours are refused, so a bucket never loses the part that would not fit.
            if (fillTarget == null
                    || fillTarget.fill(contained, IFluidHandler.FluidAction.SIMULATE) != contained.getAmount()) {
                return;
            }
            // Drains the copy; the stack in inSlot is not touched yet.
            FluidStack drained = handler.drain(contained, IFluidHandler.FluidAction.EXECUTE);
            // After draining, getContainer is the emptied item, for a bucket the empty bucket.
            if (drained.isEmpty() || !fitsOutput(outSlot, handler.getContainer())) return;
            // A full bucket adds 1000 mB.
            fillTarget.fillInternal(drained.getFluid(), drained.getAmount());
        } else {
            // A tank holding 999 mB fills nothing; only a whole bucket is handed out.
            if (drainSource == null || drainSource.getAmount() < FluidType.BUCKET_VOLUME) return;
            FluidStack offered = drainSource.getFluid().copyWithAmount(FluidType.BUCKET_VOLUME);
            // Only the copy has been filled so far; returning here leaves the tank as it was.
            if (handler.fill(offered, IFluidHandler.FluidAction.EXECUTE) != FluidType.BUCKET_VOLUME
                    || !fitsOutput(outSlot, handler.getContainer())) {
                return;
            }
            drainSource.drainInternal(FluidType.BUCKET_VOLUME);
        }

        ItemStack result = handler.getContainer();
        // Runs only after every check has passed and the tank has been changed, so the exchange is
        // all or nothing.
        in.shrink(1);
        // A container used up by the exchange leaves nothing to place.
        if (!result.isEmpty()) {
            ItemStack out = items.get(outSlot);
            if (out.isEmpty()) {
                // result belongs to the one-item copy, so the slot never shares a stack with
                // inSlot.
                items.set(outSlot, result);
            } else {
                // fitsOutput has already checked for the same item and room in the stack.
                out.grow(result.getCount());
            }
        }
        // Reached once per completed exchange; none of the early returns marks the block entity
        // changed.
        setChanged();
    }

    private boolean fitsOutput(int outSlot, ItemStack result) {
        if (result.isEmpty()) return true;
        ItemStack out = items.get(outSlot);
        if (out.isEmpty()) return true;
        // 15 empty buckets plus one is 16 and fits a maximum of 16; a full stack of 16 refuses the
        // next.
        return ItemStack.isSameItemSameComponents(out, result)
                && out.getCount() + result.getCount() <= out.getMaxStackSize();
    }

    // --------------------------------------------------------------- persistence

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        // loadAllItems only writes the slots present in the tag, so the rest are emptied first.
        items.clear();
        ContainerHelper.loadAllItems(tag, items, registries);
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        // Empty slots are not written, which is why loading clears all slots first.
        ContainerHelper.saveAllItems(tag, items, registries);
    }
}
