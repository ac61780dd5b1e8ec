/*
 * Declares the mod's three fuel fluids, each as a source and flowing holder pair in one deferred
 * fluid register, and builds one shared Properties object per fluid. Each Properties links its
 * fluid type, both holders, a block and a bucket item, and also sets the spread behaviour. The
 * holders must be declared before the Properties that take them, because static fields initialise
 * in textual order and a later holder would still be null.
 */
package net.valreren.tcaquatic.registry;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.fluids.BaseFlowingFluid;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModFluids {

    /**
     * Every fluid below is created under the "tcaquatic" namespace, so its ID is, for example,
     * tcaquatic:crude_oil.
     */
    public static final DeferredRegister<Fluid> FLUIDS =
        DeferredRegister.create(BuiltInRegistries.FLUID, "tcaquatic");

    // The suppliers reference the properties declared further down; they run only at registration time.
    public static final DeferredHolder<Fluid, BaseFlowingFluid.Source> CRUDE_OIL = FLUIDS.register("crude_oil",
        () -> new BaseFlowingFluid.Source(ModFluids.CRUDE_OIL_PROPS));
    public static final DeferredHolder<Fluid, BaseFlowingFluid.Flowing> CRUDE_OIL_FLOWING = FLUIDS.register("crude_oil_flowing",
        () -> new BaseFlowingFluid.Flowing(ModFluids.CRUDE_OIL_PROPS));

    public static final DeferredHolder<Fluid, BaseFlowingFluid.Source> DIESEL = FLUIDS.register("diesel",
        () -> new BaseFlowingFluid.Source(ModFluids.DIESEL_PROPS));
    public static final DeferredHolder<Fluid, BaseFlowingFluid.Flowing> DIESEL_FLOWING = FLUIDS.register("diesel_flowing",
        () -> new BaseFlowingFluid.Flowing(ModFluids.DIESEL_PROPS));

    public static final DeferredHolder<Fluid, BaseFlowingFluid.Source> GASOLINE_95 = FLUIDS.register("gasoline_95",
        () -> new BaseFlowingFluid.Source(ModFluids.GASOLINE_PROPS));
    public static final DeferredHolder<Fluid, BaseFlowingFluid.Flowing> GASOLINE_95_FLOWING = FLUIDS.register("gasoline_95_flowing",
        () -> new BaseFlowingFluid.Flowing(ModFluids.GASOLINE_PROPS));

    /**
     * This is the slowest of the three fluids: it updates every 20 ticks, finds slopes 2 blocks
     * away and loses 2 levels per block.
     */
    public static final BaseFlowingFluid.Properties CRUDE_OIL_PROPS = new BaseFlowingFluid.Properties(
        ModFluidTypes.CRUDE_OIL, CRUDE_OIL, CRUDE_OIL_FLOWING)
        .slopeFindDistance(2).levelDecreasePerBlock(2).tickRate(20)
        .block(ModBlocks.CRUDE_OIL_BLOCK).bucket(ModItems.CRUDE_OIL_BUCKET);

    /**
     * Diesel sits between the other two fluids, with a 12-tick rate, a slope search of 3 blocks
     * and 2 levels lost per block.
     */
    public static final BaseFlowingFluid.Properties DIESEL_PROPS = new BaseFlowingFluid.Properties(
        ModFluidTypes.DIESEL, DIESEL, DIESEL_FLOWING)
        .slopeFindDistance(3).levelDecreasePerBlock(2).tickRate(12)
        .block(ModBlocks.DIESEL_BLOCK).bucket(ModItems.DIESEL_BUCKET);

    // Fastest-spreading of the three fluids.
    public static final BaseFlowingFluid.Properties GASOLINE_PROPS = new BaseFlowingFluid.Properties(
        ModFluidTypes.GASOLINE_95, GASOLINE_95, GASOLINE_95_FLOWING)
        .slopeFindDistance(4).levelDecreasePerBlock(1).tickRate(8)
        .block(ModBlocks.GASOLINE_95_BLOCK).bucket(ModItems.GASOLINE_95_BUCKET);

    /**
     * Attaches the register to the given bus so the suppliers above run during registry events.
     * The holders stay unbound until then.
     */
    public static void register(IEventBus bus) { FLUIDS.register(bus); }

    private ModFluids() {}
}
