/*
 * Block entity that turns crude oil into diesel or gasoline. Each server tick it first moves fluid
 * between the bucket slots and its two tanks. Then, when there is enough crude, room for the
 * product and energy for the tick, it spends 30 FE and advances progress by one. Once 80 ticks
 * pass, it drains 100 mB of crude and adds the mode's yield. The mode picks both the product and
 * its yield, and switching it restarts the cycle. Tanks, energy, progress and mode are saved to
 * NBT and shown to the menu through the data object.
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
import net.minecraft.world.level.material.Fluid;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.valreren.tcaquatic.menu.OilRefineryMenu;
import net.valreren.tcaquatic.registry.ModBlockEntities;
import net.valreren.tcaquatic.registry.ModFluids;
import net.valreren.tcaquatic.util.CombinedTank;
import net.valreren.tcaquatic.util.MachineEnergy;
import net.valreren.tcaquatic.util.SideConfig;
import net.valreren.tcaquatic.util.SimpleTank;

import org.jetbrains.annotations.Nullable;

/**
 * Refines crude oil into a fuel, according to the selected mode:
 * <ul>
 *   <li><b>Diesel</b> — 100 crude → 80 mB, 30 energy per tick.</li>
 *   <li><b>Gasoline</b> — 100 crude → 60 mB, 30 energy per tick.</li>
 * </ul>
 */
public class OilRefineryBlockEntity extends MachineBlockEntity {

    public static final int SLOT_BUCKET_IN = 0;
    public static final int SLOT_BUCKET_OUT = 1;

    private static final int[] INPUTS = {SLOT_BUCKET_IN};
    private static final int[] OUTPUTS = {SLOT_BUCKET_OUT};

    public static final int CAPACITY = 8_000;
    public static final int CRUDE_PER_CYCLE = 100;
    public static final int PROCESS_TIME = 80; // 4 seconds
    public static final int ENERGY_CAPACITY = 20_000;
    public static final int ENERGY_PER_TICK = 30; // both recipes
    public static final int ENERGY_SCALE = 10;

    public static final int MODE_DIESEL = 0;
    public static final int MODE_GASOLINE = 1;

    /**
     * Accepts crude oil only; its external flags are the reverse of the output tank's.
     */
    private final SimpleTank input = new SimpleTank(CAPACITY,
            f -> f == ModFluids.CRUDE_OIL.get(), this::setChanged)
            .external(true, false);
    /**
     * Can hold either fuel, but the tick logic keeps it to one product at a time.
     */
    private final SimpleTank output = new SimpleTank(CAPACITY,
            f -> f == ModFluids.DIESEL.get() || f == ModFluids.GASOLINE_95.get(), this::setChanged)
            .external(false, true);
    /**
     * One view over both tanks, exposed through getCombined.
     */
    private final CombinedTank combined = new CombinedTank(input, output);
    /**
     * Built with 1000 and 0 as its rates, matching the input-only energy channel below.
     */
    private final MachineEnergy energy = new MachineEnergy(ENERGY_CAPACITY,
            1000, 0, this::setChanged);

    private final SideConfig sideConfig = new SideConfig()
            .channel(SideConfig.Channel.ENERGY, true, false)
            .channel(SideConfig.Channel.FLUID, true, true)
            .channel(SideConfig.Channel.ITEM, true, true)
            .preset(SideConfig.Channel.ENERGY, SideConfig.Mode.INPUT,
                    SideConfig.Face.FRONT, SideConfig.Face.BACK, SideConfig.Face.LEFT,
                    SideConfig.Face.RIGHT, SideConfig.Face.TOP, SideConfig.Face.BOTTOM)
            .preset(SideConfig.Channel.FLUID, SideConfig.Mode.INPUT, SideConfig.Face.TOP, SideConfig.Face.BACK)
            .preset(SideConfig.Channel.FLUID, SideConfig.Mode.OUTPUT, SideConfig.Face.FRONT, SideConfig.Face.BOTTOM)
            .preset(SideConfig.Channel.ITEM, SideConfig.Mode.INPUT, SideConfig.Face.TOP)
            .preset(SideConfig.Channel.ITEM, SideConfig.Mode.OUTPUT, SideConfig.Face.BOTTOM);

    private int progress;
    private int mode = MODE_DIESEL;

    public OilRefineryBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.OIL_REFINERY.get(), pos, state, 2);
    }

    public SimpleTank getInputTank() { return input; }
    public SimpleTank getOutputTank() { return output; }
    public CombinedTank getCombined() { return combined; }
    public MachineEnergy getEnergy() { return energy; }

    @Override public int[] getInputSlots() { return INPUTS; }
    @Override public int[] getOutputSlots() { return OUTPUTS; }
    @Override public SideConfig getSideConfig() { return sideConfig; }
    public int getMode() { return mode; }

    /**
     * Zeroing progress keeps a cycle begun in one mode from finishing as the other product.
     */
    public void toggleMode() {
        mode = (mode == MODE_DIESEL) ? MODE_GASOLINE : MODE_DIESEL;
        progress = 0;
        setChanged();
    }

    private Fluid product() {
        return mode == MODE_DIESEL ? ModFluids.DIESEL.get() : ModFluids.GASOLINE_95.get();
    }

    private int yieldPerCycle() {
        // Diesel gives 80 mB and gasoline 60 mB from each 100 mB of crude.
        return mode == MODE_DIESEL ? 80 : 60;
    }

    public static void serverTick(Level level, BlockPos pos, BlockState state, OilRefineryBlockEntity be) {
        // Buckets are handled first so the checks below see the tanks as they stand this tick.
        be.handleBuckets(SLOT_BUCKET_IN, SLOT_BUCKET_OUT, be.input, be.output);

        Fluid product = be.product();
        // An output tank holding the other fuel stops all work until it is emptied.
        boolean outputOk = be.output.isEmpty() || be.output.getFluid().is(product);
        boolean canWork = be.input.getAmount() >= CRUDE_PER_CYCLE
                && outputOk
                && be.output.getSpace() >= be.yieldPerCycle()
                && be.energy.getEnergyStored() >= ENERGY_PER_TICK;

        if (canWork) {
            // Energy is spent on every working tick, so one cycle costs 80 × 30 = 2,400 FE.
            be.energy.consume(ENERGY_PER_TICK);
            be.progress++;
            if (be.progress >= PROCESS_TIME) {
                be.progress = 0;
                // Crude is drained and product added together, and only on the finishing tick, so
                // a cycle cut short takes nothing from the input.
                be.input.drainInternal(CRUDE_PER_CYCLE);
                be.output.fillInternal(product, be.yieldPerCycle());
            }
            be.setChanged();
        } else if (be.progress != 0) {
            be.progress = 0;
            be.setChanged();
        }
    }

    public static boolean accepts(int slot, ItemStack stack) {
        // Only the input slot takes items, and only fluid containers; the output slot accepts
        // nothing through placement.
        return slot == SLOT_BUCKET_IN && stack.getCapability(Capabilities.FluidHandler.ITEM) != null;
    }

    @Override
    public boolean canPlaceItem(int slot, ItemStack stack) {
        return accepts(slot, stack);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        // Each key matches one written in saveAdditional; the tanks are stored under Input and
        // Output.
        this.progress = tag.getInt("Progress");
        this.mode = tag.getInt("Mode");
        this.energy.setEnergy(tag.getInt("Energy"));
        this.input.load(tag, "Input");
        this.output.load(tag, "Output");
        this.sideConfig.load(tag);
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        tag.putInt("Progress", progress);
        tag.putInt("Mode", mode);
        tag.putInt("Energy", energy.getEnergyStored());
        this.input.save(tag, "Input");
        this.output.save(tag, "Output");
        this.sideConfig.save(tag);
    }

    public final ContainerData data = new ContainerData() {
        @Override
        public int get(int index) {
            return switch (index) {
                case 0 -> sideConfig.pack(SideConfig.Channel.ENERGY);
                case 1 -> sideConfig.pack(SideConfig.Channel.FLUID);
                case 2 -> sideConfig.pack(SideConfig.Channel.ITEM);
                case 3 -> progress;
                // Sent alongside progress so the menu can draw the bar as progress out of 80.
                case 4 -> PROCESS_TIME;
                case 5 -> input.getAmount();
                case 6 -> output.getAmount();
                case 7 -> mode;
                // Divided by ENERGY_SCALE to keep values within the 16-bit range that container
                // data syncs: 20,000 FE is sent as 2,000.
                case 8 -> energy.getEnergyStored() / ENERGY_SCALE;
                case 9 -> ENERGY_CAPACITY / ENERGY_SCALE;
                default -> 0;
            };
        }
        @Override
        public void set(int index, int value) {
            // Only the mode, at index 7, can be written through the data object.
            if (index == 7) mode = value;
        }
        @Override
        public int getCount() { return 10; }
    };

    @Override
    public Component getDisplayName() {
        return Component.translatable("container.tcaquatic.oil_refinery");
    }

    @Nullable
    @Override
    public AbstractContainerMenu createMenu(int id, Inventory inventory, Player player) {
        return new OilRefineryMenu(id, inventory, this, data);
    }
}
