/*
 * Turns oil shale into crude oil inside a powered machine block, driven once per server tick by
 * serverTick. Each tick first runs the inherited bucket handling on the two bucket slots against
 * the tank. Then, if the input holds oil shale, the tank has room for a batch and enough RF is
 * stored, it spends RF and advances progress. When progress completes, one shale is consumed and a
 * batch of oil goes into the tank. The data object mirrors side settings, progress, fluid and
 * scaled energy to the open menu, and the save and load methods keep progress, energy, tank and
 * side settings across reloads.
 */
package net.valreren.tcaquatic.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.valreren.tcaquatic.menu.OilShaleProcessorMenu;
import net.valreren.tcaquatic.registry.ModBlockEntities;
import net.valreren.tcaquatic.registry.ModFluids;
import net.valreren.tcaquatic.registry.ModItems;
import net.valreren.tcaquatic.util.MachineEnergy;
import net.valreren.tcaquatic.util.SideConfig;
import net.valreren.tcaquatic.util.SimpleTank;

import org.jetbrains.annotations.Nullable;

/**
 * Oil Shale Processor: 1 oil shale → 100 mB crude oil over 100 ticks, RF-driven.
 */
public class OilShaleProcessorBlockEntity extends MachineBlockEntity {

    public static final int SLOT_INPUT = 0;
    public static final int SLOT_BUCKET_IN = 1;
    public static final int SLOT_BUCKET_OUT = 2;
    /**
     * Slots that side automation may insert into, and the single slot it may extract from; the
     * side config decides which faces reach them.
     */
    private static final int[] INPUTS = {SLOT_INPUT, SLOT_BUCKET_IN};
    private static final int[] OUTPUTS = {SLOT_BUCKET_OUT};

    /**
     * Tank size in mB; at 100 mB per shale it holds 80 finished batches before processing stalls.
     */
    public static final int CAPACITY = 8000;
    public static final int OIL_PER_SHALE = 100;
    public static final int PROCESS_TIME = 100;
    public static final int ENERGY_CAPACITY = 20000;
    /**
     * At 20 RF per working tick for 100 ticks, one shale costs 2000 RF, so a full 20000 RF buffer
     * covers ten shale.
     */
    public static final int ENERGY_PER_TICK = 20;
    /** Stored RF is divided by this for the container-synced data. */
    public static final int ENERGY_SCALE = 10;

    /**
     * Only crude oil passes the tank's fluid filter, and every change marks the block entity dirty
     * so it is saved.
     */
    private final SimpleTank tank = new SimpleTank(CAPACITY, f -> f == ModFluids.CRUDE_OIL.get(), this::setChanged).external(false, true);
    private final MachineEnergy energy = new MachineEnergy(ENERGY_CAPACITY, 1_000, 0, this::setChanged);
    /**
     * Energy may only enter and fluid may only leave; by default energy enters on all six faces,
     * oil leaves at the front and bottom, and items go in from the top and out at the bottom.
     */
    private final SideConfig sideConfig = new SideConfig()
            .channel(SideConfig.Channel.ENERGY, true, false)    // in only
            .channel(SideConfig.Channel.FLUID, false, true)
            .channel(SideConfig.Channel.ITEM, true, true)
            .preset(SideConfig.Channel.ENERGY, SideConfig.Mode.INPUT,
                    SideConfig.Face.FRONT, SideConfig.Face.BACK, SideConfig.Face.LEFT,
                    SideConfig.Face.RIGHT, SideConfig.Face.TOP, SideConfig.Face.BOTTOM)
            .preset(SideConfig.Channel.FLUID, SideConfig.Mode.OUTPUT,
                    SideConfig.Face.FRONT, SideConfig.Face.BOTTOM)
            .preset(SideConfig.Channel.ITEM, SideConfig.Mode.INPUT, SideConfig.Face.TOP)
            .preset(SideConfig.Channel.ITEM, SideConfig.Mode.OUTPUT, SideConfig.Face.BOTTOM);
    private int progress;

    /**
     * Index order is shared with the menu: 0 to 2 packed side modes, 3 progress, 4 process time, 5
     * tank mB, 6 and 7 stored and maximum RF divided by ENERGY_SCALE. The division keeps values
     * within the 16-bit range vanilla data slots carry, for example 20000 RF is sent as 2000.
     */
    public final ContainerData data = new ContainerData() {
        @Override public int get(int i) {
            return switch (i) {
                case 0 -> sideConfig.pack(SideConfig.Channel.ENERGY);
                case 1 -> sideConfig.pack(SideConfig.Channel.FLUID);
                case 2 -> sideConfig.pack(SideConfig.Channel.ITEM);
                case 3 -> progress;
                case 4 -> PROCESS_TIME;
                case 5 -> tank.getAmount();
                case 6 -> energy.getEnergyStored() / ENERGY_SCALE;
                case 7 -> ENERGY_CAPACITY / ENERGY_SCALE;
                default -> 0;
            };
        }
        @Override public void set(int i, int v) {
            // Only progress can be written through the data object; writes to any other index are
            // ignored.
            if (i == 3) progress = v;
        }
        @Override public int getCount() { return 8; }
    };

    public OilShaleProcessorBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.OIL_SHALE_PROCESSOR.get(), pos, state, 3);
    }

    public SimpleTank getTank() {
        return tank;
    }

    public MachineEnergy getEnergy() {
        return energy;
    }

    @Override
    public int[] getInputSlots() {
        return INPUTS;
    }

    @Override
    public int[] getOutputSlots() {
        return OUTPUTS;
    }

    @Override
    public SideConfig getSideConfig() {
        return sideConfig;
    }

    public static void serverTick(Level level, BlockPos pos, BlockState state, OilShaleProcessorBlockEntity be) {
        boolean dirty = false;
        be.handleBuckets(SLOT_BUCKET_IN, SLOT_BUCKET_OUT, null, be.tank);

        ItemStack input = be.items.get(SLOT_INPUT);
        // Working needs all three conditions at once, so a full tank or an RF shortfall pauses
        // processing just as an empty input does.
        boolean canWork = !input.isEmpty() && input.is(ModItems.OIL_SHALE.get())
                && be.tank.getSpace() >= OIL_PER_SHALE
                && be.energy.getEnergyStored() >= ENERGY_PER_TICK;
        if (canWork) {
            be.energy.consume(ENERGY_PER_TICK);
            be.progress++;
            // The whole batch is added only on the tick progress reaches PROCESS_TIME, and the
            // space check above guarantees 100 mB still fit at that moment.
            if (be.progress >= PROCESS_TIME) {
                be.progress = 0;
                // input is the live stack taken from the slot list, so shrinking it removes the
                // shale from the machine directly.
                input.shrink(1);
                be.tank.fillInternal(ModFluids.CRUDE_OIL.get(), OIL_PER_SHALE);
            }
            dirty = true;
        } else if (be.progress != 0) {
            be.progress = 0;
            dirty = true;
        }
        if (dirty) {
            be.setChanged();
        }
    }

    /**
     * Static so the same slot rules can be checked without an instance. The bucket output slot
     * rejects every stack, so nothing can be placed into it, while the bucket input accepts any
     * item that exposes an item fluid handler.
     */
    public static boolean accepts(int slot, ItemStack stack) {
        return switch (slot) {
            case SLOT_INPUT -> stack.is(ModItems.OIL_SHALE.get());
            case SLOT_BUCKET_IN -> stack.getCapability(Capabilities.FluidHandler.ITEM) != null;
            default -> false;
        };
    }

    @Override
    public boolean canPlaceItem(int slot, ItemStack stack) {
        return accepts(slot, stack);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        // The keys here mirror saveAdditional; an absent key reads as 0, so a fresh tag starts
        // with no progress and no RF.
        progress = tag.getInt("Progress");
        energy.setEnergy(tag.getInt("Energy"));
        tank.load(tag, "Tank");
        sideConfig.load(tag);
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        tag.putInt("Progress", progress);
        tag.putInt("Energy", energy.getEnergyStored());
        tank.save(tag, "Tank");
        sideConfig.save(tag);
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("container.tcaquatic.oil_shale_processor");
    }

    @Nullable
    @Override
    public AbstractContainerMenu createMenu(int containerId, Inventory playerInv, Player player) {
        return new OilShaleProcessorMenu(containerId, playerInv, this, data);
    }
}
