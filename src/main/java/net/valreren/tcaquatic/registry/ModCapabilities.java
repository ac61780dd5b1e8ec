/*
 * Attaches NeoForge energy, fluid and item capabilities to the three machine block entity types
 * when the mod bus fires the capability registration event, plus an energy capability on the
 * battery item. A query with a side consults that machine's side configuration for the matching
 * channel. It returns null on unconnected sides and otherwise a wrapper limited by direction. A
 * query without a side gets the raw storage for energy and fluid, while items are always gated by
 * a face, with a missing side standing in for UP.
 */
package net.valreren.tcaquatic.registry;

import net.minecraft.core.Direction;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.energy.IEnergyStorage;
import net.neoforged.neoforge.items.wrapper.SidedInvWrapper;
import net.valreren.tcaquatic.block.entity.MachineBlockEntity;
import net.valreren.tcaquatic.item.ItemEnergyStorage;
import net.valreren.tcaquatic.util.SideConfig;
import net.valreren.tcaquatic.util.SidedEnergy;
import net.valreren.tcaquatic.util.SidedFluid;

import org.jetbrains.annotations.Nullable;

@EventBusSubscriber(modid = "tcaquatic", bus = EventBusSubscriber.Bus.MOD)
public final class ModCapabilities {

    @SubscribeEvent
    public static void register(RegisterCapabilitiesEvent event) {
        // FE energy — per-side gated by that machine's configuration.
        event.registerBlockEntity(Capabilities.EnergyStorage.BLOCK, ModBlockEntities.COAL_GENERATOR.get(),
                (be, side) -> sidedEnergy(be, be.getEnergy(), side));
        event.registerBlockEntity(Capabilities.EnergyStorage.BLOCK, ModBlockEntities.OIL_SHALE_PROCESSOR.get(),
                (be, side) -> sidedEnergy(be, be.getEnergy(), side));
        event.registerBlockEntity(Capabilities.EnergyStorage.BLOCK, ModBlockEntities.OIL_REFINERY.get(),
                (be, side) -> sidedEnergy(be, be.getEnergy(), side));

        // Fluid — the processor exposes its tank on output sides; the refinery splits input/output.
        event.registerBlockEntity(Capabilities.FluidHandler.BLOCK, ModBlockEntities.OIL_SHALE_PROCESSOR.get(),
                (be, side) -> {
                    // No side means an internal query, so the whole tank is returned unrestricted.
                    if (side == null) {
                        return be.getTank();
                    }
                    // Only OUTPUT faces expose the tank, with the wrapper's input slot left null.
                    // INPUT and NONE faces both get null.
                    return be.modeFor(SideConfig.Channel.FLUID, side) == SideConfig.Mode.OUTPUT
                            ? new SidedFluid(null, be.getTank()) : null;
                });
        event.registerBlockEntity(Capabilities.FluidHandler.BLOCK, ModBlockEntities.OIL_REFINERY.get(),
                (be, side) -> {
                    if (side == null) {
                        return be.getCombined();
                    }
                    // This switch expression covers all three modes, so adding a Mode constant
                    // stops this from compiling until the new case is handled here.
                    return switch (be.modeFor(SideConfig.Channel.FLUID, side)) {
                        case INPUT -> new SidedFluid(be.getInputTank(), null);
                        case OUTPUT -> new SidedFluid(null, be.getOutputTank());
                        case NONE -> null;
                    };
                });

        // Items — per-side gated through a sided inventory wrapper.
        event.registerBlockEntity(Capabilities.ItemHandler.BLOCK, ModBlockEntities.OIL_SHALE_PROCESSOR.get(),
                (be, side) -> sidedItems(be, side));
        event.registerBlockEntity(Capabilities.ItemHandler.BLOCK, ModBlockEntities.OIL_REFINERY.get(),
                (be, side) -> sidedItems(be, side));
        event.registerBlockEntity(Capabilities.ItemHandler.BLOCK, ModBlockEntities.COAL_GENERATOR.get(),
                (be, side) -> sidedItems(be, side));

        // FE battery item.
        event.registerItem(Capabilities.EnergyStorage.ITEM,
                (stack, ctx) -> new ItemEnergyStorage(stack, 100_000, 2_000),
                ModItems.SEASCOTTER_BATTERY.get());
    }

    @Nullable
    private static IEnergyStorage sidedEnergy(MachineBlockEntity be, IEnergyStorage backing, @Nullable Direction side) {
        if (side == null) {
            return backing; // internal/unrestricted access
        }
        // For example, an INPUT side yields SidedEnergy(backing, true, false) and an OUTPUT side
        // yields SidedEnergy(backing, false, true).
        var mode = be.modeFor(SideConfig.Channel.ENERGY, side);
        if (mode == SideConfig.Mode.NONE) {
            return null; // side not connected to energy
        }
        return new SidedEnergy(backing, mode == SideConfig.Mode.INPUT, mode == SideConfig.Mode.OUTPUT);
    }

    @Nullable
    private static SidedInvWrapper sidedItems(MachineBlockEntity be, @Nullable Direction side) {
        // A null side is treated as the top face, so even an unsided query returns null when UP is
        // set to NONE for items.
        Direction face = side == null ? Direction.UP : side;
        return be.modeFor(SideConfig.Channel.ITEM, face) == SideConfig.Mode.NONE
                ? null : new SidedInvWrapper(be, face);
    }

    private ModCapabilities() {
    }
}
