/*
 * Entry point of the mod. The loader builds it with the mod event bus, and the constructor hands
 * that bus to each registry holder so their content gets registered. It then adds a listener that
 * registers the server-bound vehicle input payload. The static id helper builds resource locations
 * in this mod's namespace.
 */
package net.valreren.tcaquatic;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.valreren.tcaquatic.network.VehicleInputPayload;
import net.valreren.tcaquatic.registry.ModBlockEntities;
import net.valreren.tcaquatic.registry.ModBlocks;
import net.valreren.tcaquatic.registry.ModCreativeTabs;
import net.valreren.tcaquatic.registry.ModDataComponents;
import net.valreren.tcaquatic.registry.ModEntities;
import net.valreren.tcaquatic.registry.ModFluidTypes;
import net.valreren.tcaquatic.registry.ModFluids;
import net.valreren.tcaquatic.registry.ModItems;
import net.valreren.tcaquatic.registry.ModMenus;

@Mod(TCAquatic.MODID)
public class TCAquatic {

    public static final String MODID = "tcaquatic";

    public TCAquatic(IEventBus modEventBus, ModContainer modContainer) {
        ModDataComponents.register(modEventBus);
        ModFluidTypes.register(modEventBus);
        ModFluids.register(modEventBus);
        ModBlocks.register(modEventBus);
        ModItems.register(modEventBus);
        ModBlockEntities.register(modEventBus);
        ModEntities.register(modEventBus);
        ModMenus.register(modEventBus);
        ModCreativeTabs.register(modEventBus);
        // The drivers' key masks reach the server only through this registration.
        modEventBus.addListener((RegisterPayloadHandlersEvent event) -> event.registrar("1")
                .playToServer(VehicleInputPayload.TYPE, VehicleInputPayload.STREAM_CODEC, VehicleInputPayload::handle));
    }

    /**
     * For example, id("oil_refinery") gives tcaquatic:oil_refinery.
     */
    public static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath(MODID, path);
    }
}
