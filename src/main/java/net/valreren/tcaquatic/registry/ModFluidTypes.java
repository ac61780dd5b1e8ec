/*
 * Registers the fluid types for crude oil, diesel and gasoline 95. All three are built from one
 * shared property set that differs only in density and viscosity.
 */
package net.valreren.tcaquatic.registry;

import net.minecraft.world.item.Rarity;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.fluids.FluidType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public final class ModFluidTypes {

    public static final DeferredRegister<FluidType> TYPES =
            DeferredRegister.create(NeoForgeRegistries.Keys.FLUID_TYPES, "tcaquatic");

    /**
     * Every oil gets temperature 300. It blocks swimming yet can drown entities, does not put out
     * fire, cannot form new sources and does not carry boats.
     */
    private static FluidType.Properties oily(int density, int viscosity) {
        return FluidType.Properties.create()
                .density(density)
                .viscosity(viscosity)
                .temperature(300)
                .canSwim(false)          // thick oils: no swimming
                .canDrown(true)
                .canExtinguish(false)
                .canConvertToSource(false)
                .supportsBoating(false)
                .rarity(Rarity.COMMON);
    }

    /**
     * Values fall from crude to diesel to gasoline: density 1400, 1000 and 750, viscosity 4000,
     * 1800 and 900, so crude is the heaviest and thickest.
     */
    public static final DeferredHolder<FluidType, FluidType> CRUDE_OIL = TYPES.register(
            "crude_oil", () -> new FluidType(oily(1400, 4000)));

    public static final DeferredHolder<FluidType, FluidType> DIESEL = TYPES.register(
            "diesel", () -> new FluidType(oily(1000, 1800)));

    public static final DeferredHolder<FluidType, FluidType> GASOLINE_95 = TYPES.register(
            "gasoline_95", () -> new FluidType(oily(750, 900)));

    public static void register(IEventBus modBus) {
        TYPES.register(modBus);
    }

    private ModFluidTypes() {
    }
}
