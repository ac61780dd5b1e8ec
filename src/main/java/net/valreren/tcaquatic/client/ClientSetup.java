/*
 * Registers the mod's client-only visuals on the mod event bus. The registrations cover entity
 * model layers and renderers for the three vehicles, screens for four menu types, and the descend
 * key. They also cover the fuel HUD layer and texture and tint data for three modded fluids.
 */
package net.valreren.tcaquatic.client;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.extensions.common.IClientFluidTypeExtensions;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;
import net.valreren.tcaquatic.TCAquatic;
import net.valreren.tcaquatic.client.model.JetSkiModel;
import net.valreren.tcaquatic.client.model.SeascotterModel;
import net.valreren.tcaquatic.client.model.SubmarineModel;
import net.valreren.tcaquatic.client.renderer.JetSkiRenderer;
import net.valreren.tcaquatic.client.renderer.SeascotterRenderer;
import net.valreren.tcaquatic.client.renderer.SubmarineRenderer;
import net.valreren.tcaquatic.client.screen.CoalGeneratorScreen;
import net.valreren.tcaquatic.client.screen.OilRefineryScreen;
import net.valreren.tcaquatic.client.screen.OilShaleProcessorScreen;
import net.valreren.tcaquatic.client.screen.SubmarineScreen;
import net.valreren.tcaquatic.registry.ModEntities;
import net.valreren.tcaquatic.registry.ModFluidTypes;
import net.valreren.tcaquatic.registry.ModMenus;

@EventBusSubscriber(modid = "tcaquatic", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ClientSetup {

    @SubscribeEvent
    public static void registerLayers(EntityRenderersEvent.RegisterLayerDefinitions event) {
        // Each vehicle model's layer is registered under its LAYER key from its own
        // createBodyLayer factory.
        event.registerLayerDefinition(SubmarineModel.LAYER, SubmarineModel::createBodyLayer);
        event.registerLayerDefinition(JetSkiModel.LAYER, JetSkiModel::createBodyLayer);
        event.registerLayerDefinition(SeascotterModel.LAYER, SeascotterModel::createBodyLayer);
    }

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Renderers are created through constructor references, so one is built per entity type
        // when renderers are set up.
        event.registerEntityRenderer(ModEntities.SUBMARINE.get(), SubmarineRenderer::new);
        event.registerEntityRenderer(ModEntities.JET_SKI.get(), JetSkiRenderer::new);
        event.registerEntityRenderer(ModEntities.SEASCOTTER.get(), SeascotterRenderer::new);
    }

    @SubscribeEvent
    public static void registerScreens(RegisterMenuScreensEvent event) {
        // Each screen constructor is bound to its menu type, so opening that menu on the client
        // shows the matching screen.
        event.register(ModMenus.OIL_SHALE_PROCESSOR.get(), OilShaleProcessorScreen::new);
        event.register(ModMenus.OIL_REFINERY.get(), OilRefineryScreen::new);
        event.register(ModMenus.COAL_GENERATOR.get(), CoalGeneratorScreen::new);
        event.register(ModMenus.SUBMARINE.get(), SubmarineScreen::new);
    }

    @SubscribeEvent
    public static void registerKeys(RegisterKeyMappingsEvent event) {
        // The mapping must be registered here before its isDown state reflects the bound key and
        // before it appears in the controls list.
        event.register(ModKeyMappings.DESCEND);
    }

    @SubscribeEvent
    public static void registerGuiLayers(RegisterGuiLayersEvent event) {
        // Placed above every other GUI layer, so the fuel bar draws over the vanilla HUD.
        event.registerAboveAll(TCAquatic.id("vehicle_fuel"), ClientVehicleHandler.fuelLayer());
    }

    @SubscribeEvent
    public static void registerClientExtensions(RegisterClientExtensionsEvent event) {
        // Each tint is a packed ARGB value with an alpha byte of FF, so the fluids render fully
        // opaque.
        event.registerFluidType(fluidExtensions("crude_oil", 0xFF241F1A),
                ModFluidTypes.CRUDE_OIL.get());
        event.registerFluidType(fluidExtensions("diesel", 0xFFD9A445),
                ModFluidTypes.DIESEL.get());
        event.registerFluidType(fluidExtensions("gasoline_95", 0xFF57C46E),
                ModFluidTypes.GASOLINE_95.get());
    }

    /**
     * Derives both texture locations from the fluid name in the mod namespace: "crude_oil" gives
     * block/crude_oil_still and block/crude_oil_flow. The anonymous extension returns these fixed
     * values and the given tint for every query.
     */
    private static IClientFluidTypeExtensions fluidExtensions(String name, int tint) {
        var still = TCAquatic.id("block/" + name + "_still");
        var flowing = TCAquatic.id("block/" + name + "_flow");
        return new IClientFluidTypeExtensions() {
            @Override
            public ResourceLocation getStillTexture() {
                return still;
            }

            @Override
            public ResourceLocation getFlowingTexture() {
                return flowing;
            }

            @Override
            public int getTintColor() {
                return tint;
            }
        };
    }

    private ClientSetup() {}
}
