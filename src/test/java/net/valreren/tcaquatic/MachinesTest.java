/*
 * Exercises the generator, processor and refinery block entities through the server level's item,
 * fluid and energy capabilities, with no screen open. Machines are placed by a player click on a
 * top face, filled through capabilities and advanced with ticks, so each assertion pins a tick
 * count to an amount of energy, fluid or items. Side rules are checked per Direction, button ids
 * are sent through the menu a click opens, and the last test round-trips every machine through
 * save and load.
 */
package net.valreren.tcaquatic;

import static net.minecraft.core.Direction.*;
import static net.minecraft.world.item.Items.*;
import static net.neoforged.neoforge.fluids.capability.IFluidHandler.FluidAction.EXECUTE;
import static net.valreren.tcaquatic.registry.ModFluids.*;
import static net.valreren.tcaquatic.registry.ModItems.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.Container;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.EntityBlock;
import net.neoforged.neoforge.capabilities.Capabilities.*;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;
import net.neoforged.neoforge.items.IItemHandler;
import net.valreren.tcaquatic.block.CoalGeneratorBlock;
import net.valreren.tcaquatic.menu.BaseMachineMenu;
import net.valreren.tcaquatic.util.SideConfig.*;
import org.junit.jupiter.api.Test;

class MachinesTest extends GameHarness {
    /**
     * M is the block east of G, so a generator at G touches a machine at M.
     */
    static final BlockPos G = new BlockPos(0, 64, 0), M = G.relative(EAST);
    static final ItemLike GEN = COAL_GENERATOR_ITEM, PRO = OIL_SHALE_PROCESSOR_ITEM, REF = OIL_REFINERY_ITEM, CRUDE = CRUDE_OIL_BUCKET;

    /**
     * Places the block by a top-face click; the tests then find its block entity at p itself.
     */
    void place(ItemLike item, BlockPos p) { hold(item, 1); click(p, UP); }
    IItemHandler items(BlockPos p, Direction d) { return level().getCapability(ItemHandler.BLOCK, p, d); }
    IFluidHandler fluid(BlockPos p, Direction d) { return level().getCapability(FluidHandler.BLOCK, p, d); }
    /**
     * Inserts through the top face and returns the remainder, empty when everything went in.
     */
    ItemStack in(BlockPos p, int i, ItemLike item, int n) { return items(p, UP).insertItem(i, new ItemStack(item, n), false); }
    /**
     * Reads the block entity's inventory directly, bypassing side rules.
     */
    ItemStack slot(BlockPos p, int i) { return ((Container) level().getBlockEntity(p)).getItem(i); }
    boolean has(BlockPos p, int i, ItemLike item) { return slot(p, i).is(item.asItem()); }
    /**
     * Passes null as the side, as the tests do for whole-machine reads of energy and tanks.
     */
    int fe(BlockPos p) { return level().getCapability(EnergyStorage.BLOCK, p, null).getEnergyStored(); }
    FluidStack tank(BlockPos p, int t) { return fluid(p, null).getFluidInTank(t); }
    int mb(BlockPos p, int t) { return tank(p, t).getAmount(); }
    boolean lit() { return state(G).getValue(CoalGeneratorBlock.LIT); }
    void button(BlockPos p, int id) { click(p, UP); mc.gameMode.handleInventoryButtonClick(mc.player.containerMenu.containerId, id); }
    /**
     * Reads a public field named data by reflection, so every machine block entity tested must
     * have one.
     */
    ContainerData data(Object be) throws Exception { return (ContainerData) be.getClass().getField("data").get(be); }

    @Test
    void processorMakesCrudeOnGeneratorPower() {
        place(GEN, G); place(PRO, M);
        in(G, 0, COAL, 1); in(M, 0, OIL_SHALE, 3);
        // 3 shale give 300 mB; all 10 give 1000 mB, which fills the bucket and leaves tank 0 at 0.
        ticks(301); assertEquals(300, mb(M, 0)); assertEquals(6000, fe(M));
        in(M, 1, BUCKET, 1); in(M, 0, OIL_SHALE, 7);
        ticks(700); assertTrue(has(M, 1, BUCKET));
        // The bucket is still in slot 1 at tick 700 and is a crude bucket in slot 2 one tick
        // later.
        ticks(1); assertTrue(has(M, 2, CRUDE)); assertEquals(0, mb(M, 0));
    }

    @Test
    void refineryPoursRefinesAndFillsBuckets() {
        place(GEN, G); place(REF, M);
        in(G, 0, COAL, 1); in(M, 0, CRUDE, 1);
        // The crude bucket empties into tank 0 on the first tick, leaving an empty bucket in slot
        // 1.
        ticks(1); assertEquals(1000, mb(M, 0)); assertTrue(has(M, 1, BUCKET));
        in(M, 0, CRUDE, 1);
        ticks(80); assertEquals(1900, mb(M, 0));
        // 80 ticks turn 100 mB of crude (2000 to 1900) into 80 mB of diesel.
        assertTrue(tank(M, 1).is(DIESEL.get())); assertEquals(80, mb(M, 1));
        assertEquals(800, fe(M));
        ticks(960); in(M, 0, BUCKET, 1);
        // After 960 more ticks tank 1 holds 1040 mB; one tick after a bucket arrives it is filled,
        // leaving 40.
        ticks(1); assertEquals(1040, mb(M, 1));
        assertEquals(2, items(M, DOWN).extractItem(0, 16, false).getCount());
        ticks(1); assertTrue(has(M, 1, DIESEL_BUCKET)); assertEquals(40, mb(M, 1));
        // Button 0 toggles the refinery to Gasoline 95; the 40 mB of diesel is drained from the
        // north face first.
        button(M, 0);
        assertEquals(40, fluid(M, NORTH).drain(1000, EXECUTE).getAmount());
        // 80 ticks then give 60 mB of gasoline, against 80 mB of diesel over the same time.
        ticks(80); assertTrue(tank(M, 1).is(GASOLINE_95.get())); assertEquals(60, mb(M, 1));
    }

    @Test
    void generatorBurnsCoalLitAndPushesThroughEachFace() {
        BlockPos w = G.relative(WEST);
        place(GEN, G); in(G, 0, COAL, 2);
        // With two coal, the generator is still lit at tick 1600 and out at 1601, holding 50_000
        // FE with one coal left.
        ticks(1600); assertTrue(lit());
        ticks(1); assertFalse(lit());
        assertEquals(50_000, fe(G)); assertEquals(1, slot(G, 0).getCount());
        place(PRO, M); place(PRO, w);
        ticks(1); assertEquals(400, fe(M));
        // Each neighbour gets 400 FE in one tick, so 50_000 - 800 = 49_200 remain.
        assertEquals(400, fe(w)); assertEquals(49_200, fe(G));
    }

    @Test
    void automationFollowsEachFaceMode() {
        BlockPos r = new BlockPos(5, 64, 0);
        place(GEN, G); place(PRO, M); place(REF, r);
        // The top face shows 2 slots, refuses coal, accepts shale and yields nothing on
        // extraction.
        assertEquals(2, items(M, UP).getSlots());
        assertEquals(1, in(M, 0, COAL, 1).getCount());
        assertTrue(in(M, 0, OIL_SHALE, 2).isEmpty());
        assertTrue(items(M, UP).extractItem(0, 1, false).isEmpty());
        // The bottom face refuses the bucket, returning the whole stack.
        assertEquals(1, items(M, DOWN).insertItem(0, new ItemStack(BUCKET), false).getCount());
        assertNull(items(M, EAST));
        // Only the north and down faces expose a fluid handler.
        for (Direction d : Direction.values()) assertEquals(d == NORTH || d == DOWN, fluid(M, d) != null);
        FluidStack crude = new FluidStack(CRUDE_OIL.get(), 1000);
        assertEquals(0, fluid(M, NORTH).fill(crude, EXECUTE));
        assertEquals(0, fluid(r, UP).fill(new FluidStack(DIESEL.get(), 1000), EXECUTE));
        // The refinery refuses diesel on top and crude on north, accepts 1000 mB of crude on south
        // and drains nothing from top.
        assertEquals(1000, fluid(r, SOUTH).fill(crude, EXECUTE));
        assertTrue(fluid(r, UP).drain(1000, EXECUTE).isEmpty());
        assertEquals(0, fluid(r, NORTH).fill(crude, EXECUTE));
        // The generator refuses energy offered on its top face.
        assertEquals(0, level().getCapability(EnergyStorage.BLOCK, G, UP).receiveEnergy(100, false));
        int left = BaseMachineMenu.sideButtonId(Channel.ENERGY, Face.LEFT);
        button(M, left);
        // Turning the processor's left energy face off removes the capability on its west side,
        // the side touching G.
        assertNull(level().getCapability(EnergyStorage.BLOCK, M, WEST));
        in(G, 0, COAL, 1);
        // With that face off, 150 ticks move no energy and leave both shale unprocessed; turning
        // it back on gives 380 FE after one tick.
        ticks(150); assertEquals(0, fe(M)); assertEquals(2, slot(M, 0).getCount());
        button(M, left); ticks(1);
        assertEquals(380, fe(M));
    }

    @Test
    void processorWaitsForRoomForAWholeBatch() {
        place(PRO, M);
        CompoundTag t = new CompoundTag(), k = new CompoundTag();
        k.putString("Fluid", "tcaquatic:crude_oil"); k.putInt("Amount", 7950);
        t.put("Tank", k); t.putInt("Energy", 20_000);
        // The tag loads 7950 mB of crude and 20_000 FE; one shale then stays put for 150 ticks,
        // with tank and energy unchanged.
        level().getBlockEntity(M).loadWithComponents(t, level().registryAccess());
        in(M, 0, OIL_SHALE, 1); ticks(150); assertEquals(1, slot(M, 0).getCount());
        assertEquals(7950, mb(M, 0)); assertEquals(20_000, fe(M));
    }

    @Test
    void bucketsMoveOnlyWhenWholeAndTheOutputSlotFits() {
        place(REF, M);
        ((Container) level().getBlockEntity(M)).setItem(1, new ItemStack(DIESEL_BUCKET));
        in(M, 0, CRUDE, 1);
        // While slot 1 holds a diesel bucket, the crude bucket is not emptied and tank 0 stays at
        // 0.
        ticks(1); assertTrue(has(M, 0, CRUDE)); assertEquals(0, mb(M, 0));
        items(M, DOWN).extractItem(0, 1, false);
        for (int i = 0; i < 8; i++) { ticks(1); in(M, 0, CRUDE, 1); }
        place(GEN, G); in(G, 0, COAL, 1);
        ticks(85); assertEquals(7900, mb(M, 0));
        // After slot 1 is cleared, 8 buckets are poured; with 100 mB refined the tank reads 8000 -
        // 100 = 7900, one crude bucket waits and slot 1 holds 8 empties.
        assertTrue(has(M, 0, CRUDE)); assertEquals(8, slot(M, 1).getCount());
    }

    @Test
    void machinesComeBackTheSameAfterSaving() throws Exception {
        BlockPos g = new BlockPos(0, 64, 5), r = g.relative(EAST);
        place(GEN, G); place(PRO, M); place(GEN, g); place(REF, r);
        in(G, 0, COAL, 2); in(g, 0, COAL, 2); in(r, 0, CRUDE, 1); in(M, 0, OIL_SHALE, 5);
        button(r, 0);
        button(M, BaseMachineMenu.sideButtonId(Channel.ITEM, Face.FRONT));
        // A mode press, a side change and 150 ticks give the saved tags state that differs from a
        // fresh machine.
        ticks(150);
        var ra = level().registryAccess();
        for (BlockPos p : List.of(G, M, g, r)) {
            var be = level().getBlockEntity(p);
            var fresh = ((EntityBlock) state(p).getBlock()).newBlockEntity(p, state(p));
            // A new block entity loaded from the saved tag must save an equal tag, hold the same
            // slot 0 stack and report equal data values.
            fresh.loadWithComponents(be.saveWithoutMetadata(ra), ra);
            assertEquals(be.saveWithoutMetadata(ra), fresh.saveWithoutMetadata(ra));
            assertTrue(ItemStack.matches(((Container) be).getItem(0), ((Container) fresh).getItem(0)));
            ContainerData a = data(be), b = data(fresh);
            for (int i = 0; i < a.getCount(); i++) assertEquals(a.get(i), b.get(i));
        }
    }
}
