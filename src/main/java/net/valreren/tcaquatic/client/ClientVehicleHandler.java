/*
 * Runs client-side vehicle behaviour from game event handlers. Each client tick packs the driver's
 * movement keys into a bit mask, applies it to the local vehicle and sends it to the server only
 * when it changes. Other handlers widen the third-person camera for driven vehicles. Inside a
 * submarine they hide the water overlay and lift the underwater fog. The fuel layer returned here
 * is drawn as a HUD bar for anyone riding a vehicle.
 */
package net.valreren.tcaquatic.client;

import com.mojang.blaze3d.shaders.FogShape;

import net.minecraft.ChatFormatting;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.material.FogType;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.CalculateDetachedCameraDistanceEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RenderBlockScreenEffectEvent;
import net.neoforged.neoforge.client.event.ViewportEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import net.valreren.tcaquatic.entity.AbstractVehicleEntity;
import net.valreren.tcaquatic.entity.JetSkiEntity;
import net.valreren.tcaquatic.entity.SeascotterEntity;
import net.valreren.tcaquatic.entity.SubmarineEntity;
import net.valreren.tcaquatic.network.VehicleInputPayload;

/**
 * Client side of vehicle driving: sends the pilot's inputs to the server, pulls the camera
 * back, adds fuel HUD and makes the submarine interior readable at depth.
 */
@EventBusSubscriber(modid = "tcaquatic", value = Dist.CLIENT)
public final class ClientVehicleHandler {

    /** -1 = no input sent yet, so a fresh mount at mask 0 still sends a first packet. */
    private static int lastSentMask = -1;

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        Minecraft mc = Minecraft.getInstance();
        LocalPlayer player = mc.player;
        AbstractVehicleEntity vehicle = drivenVehicle(player);
        if (vehicle == null) {
            // Resetting when the player stops driving means the next mount always sends its first
            // mask, even if that mask is 0.
            lastSentMask = -1;
            return;
        }

        // Input bits: forward, backward, left, right, jump, descend
        int mask = 0;
        if (player.input.up) mask |= AbstractVehicleEntity.IN_FORWARD;
        if (player.input.down) mask |= AbstractVehicleEntity.IN_BACK;
        if (player.input.left) mask |= AbstractVehicleEntity.IN_LEFT;
        if (player.input.right) mask |= AbstractVehicleEntity.IN_RIGHT;
        if (player.input.jumping) mask |= AbstractVehicleEntity.IN_UP;
        if (ModKeyMappings.DESCEND.isDown()) mask |= AbstractVehicleEntity.IN_DOWN;

        // The mask is set on the local vehicle every tick, but a packet goes out only on change,
        // so holding forward sends one packet and releasing it sends one more with mask 0.
        vehicle.setInputMask(mask);
        if (mask != lastSentMask) {
            PacketDistributor.sendToServer(new VehicleInputPayload(mask));
            lastSentMask = mask;
        }
    }

    @SubscribeEvent
    public static void onCameraDistance(CalculateDetachedCameraDistanceEvent event) {
        AbstractVehicleEntity vehicle = drivenVehicle(Minecraft.getInstance().player);
        if (vehicle == null) {
            return;
        }
        float distance = vehicle instanceof SubmarineEntity ? 10.0F
                : vehicle instanceof JetSkiEntity ? 6.5F : 5.5F;
        // The distance can only be raised, never lowered; a default of 4 becomes 10 in a
        // submarine, 6.5 on a jet ski and 5.5 on any other vehicle.
        event.setDistance(Math.max(event.getDistance(), distance));
    }

    @SubscribeEvent
    public static void onWaterOverlay(RenderBlockScreenEffectEvent event) {
        // Any passenger of a submarine, not only its driver, gets the water overlay removed.
        if (event.getOverlayType() == RenderBlockScreenEffectEvent.OverlayType.WATER && inSubmarine()) {
            event.setCanceled(true);
        }
    }

    /**
     * Inside a submarine the water fog starts at the camera and is pushed out to a far,
     * cylindrical plane, so the view out of the submarine stays clear.
     */
    @SubscribeEvent
    public static void onRenderFog(ViewportEvent.RenderFog event) {
        if (event.getType() == FogType.WATER && inSubmarine()) {
            event.setNearPlaneDistance(0.0F);
            event.setFarPlaneDistance(Math.max(event.getFarPlaneDistance(), 256.0F));
            event.setFogShape(FogShape.CYLINDER);
            // Cancelling the fog event is what makes these changed fog values take effect.
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onFogColor(ViewportEvent.ComputeFogColor event) {
        if (event.getCamera().getFluidInCamera() == FogType.WATER
                && inSubmarine()) {
            // Each channel is only raised to a floor, so already brighter water colours stay
            // unchanged.
            event.setRed(Math.max(event.getRed(), 0.16F));
            event.setGreen(Math.max(event.getGreen(), 0.20F));
            event.setBlue(Math.max(event.getBlue(), 0.24F));
        }
    }

    private static boolean inSubmarine() {
        Minecraft mc = Minecraft.getInstance();
        return mc.player != null && mc.player.getVehicle() instanceof SubmarineEntity;
    }

    public static LayeredDraw.Layer fuelLayer() {
        return ClientVehicleHandler::renderFuelBar;
    }

    private static void renderFuelBar(GuiGraphics graphics, DeltaTracker delta) {
        Minecraft mc = Minecraft.getInstance();
        // The bar shows for any passenger of a vehicle, not only the driver, and disappears when
        // the GUI is hidden.
        if (mc.options.hideGui || mc.player == null
                || !(mc.player.getVehicle() instanceof AbstractVehicleEntity vehicle)) {
            return;
        }
        // Clamping capacity to at least 1 keeps the division below safe when a vehicle reports
        // zero capacity.
        int capacity = Math.max(1, vehicle.getFuelCapacity());
        int fuel = vehicle.getFuel();
        int w = 80;
        int x = graphics.guiWidth() / 2 - w / 2;
        int y = graphics.guiHeight() - 62;
        graphics.fill(x - 1, y - 1, x + w + 1, y + 6, 0xFF373737);
        graphics.fill(x, y, x + w, y + 5, 0xFF101010);
        // The product is taken as a long so fuel times width cannot overflow; fuel 500 of 1000
        // fills 40 of the 80 pixels.
        int fill = (int) ((long) fuel * w / capacity);
        if (fill > 0) {
            graphics.fill(x, y, x + fill, y + 5, barColor(vehicle));
        }
        // Seascotters label the value as energy, while every other vehicle labels it as fuel,
        // using the same numbers.
        Component label = vehicle instanceof SeascotterEntity
                ? Component.translatable("hud.tcaquatic.energy", fuel, capacity)
                : Component.translatable("hud.tcaquatic.fuel", fuel, capacity);
        graphics.drawString(mc.font, label.copy().withStyle(ChatFormatting.GRAY),
                graphics.guiWidth() / 2 - mc.font.width(label) / 2, y - 10, 0xFFFFFF, true);
    }

    private static int barColor(AbstractVehicleEntity vehicle) {
        if (vehicle instanceof SubmarineEntity) {
            return 0xFFD9A445;
        }
        if (vehicle instanceof JetSkiEntity) {
            return 0xFF57C46E;
        }
        // Any vehicle that is neither submarine nor jet ski, such as the seascotter, gets this
        // colour.
        return 0xFF46B4E0;
    }

    private static AbstractVehicleEntity drivenVehicle(LocalPlayer player) {
        if (player == null) {
            return null;
        }
        // Only the controlling passenger counts as driving, so other riders never send inputs or
        // get the wider camera.
        return player.getVehicle() instanceof AbstractVehicleEntity vehicle
                && vehicle.getControllingPassenger() == player ? vehicle : null;
    }

    private ClientVehicleHandler() {}
}
