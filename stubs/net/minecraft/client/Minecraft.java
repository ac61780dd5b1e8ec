// Stand-in for the host (Minecraft 1.21.1): the client: its level, player, hands, screen, and the integrated server it ticks.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;
import org.jetbrains.annotations.Nullable;

public class Minecraft {
    /**
     * A fixed GUI size; the game works it out from the window size and GUI scale.
     */
    public static final int GUI_WIDTH = 427, GUI_HEIGHT = 240;
    private static Minecraft instance;

    public final Options options = new Options();
    public final Font font = new Font();
    /** The HUD layers above the vanilla ones. */
    public final LayeredDraw gui = new LayeredDraw();
    public final Map<EntityType<?>, EntityRenderer<?>> entityRenderers = new HashMap<>();
    public final GameRenderer gameRenderer = new GameRenderer(this);
    private final SoundManager soundManager = new SoundManager();
    @Nullable public Screen screen;
    public LocalPlayer player;
    public ClientLevel level;
    public MultiPlayerGameMode gameMode;
    private IntegratedServer server;

    public Minecraft() { instance = this; }

    public static Minecraft getInstance() { return instance; }

    public IntegratedServer getSingleplayerServer() { return server; }
    public SoundManager getSoundManager() { return soundManager; }

    /** Opens a new integrated world with one player standing at the origin. */
    public void openWorld() {
        setScreen(null);
        server = new IntegratedServer();
        level = new ClientLevel();
        player = new LocalPlayer(level);
        player.setId(server.getPlayer().getId());
        level.addFreshEntity(player);
        gameMode = new MultiPlayerGameMode(this);
    }

    public void setScreen(@Nullable Screen screen) {
        if (this.screen != null) this.screen.removed();
        this.screen = screen;
        if (screen != null) screen.init(this, GUI_WIDTH, GUI_HEIGHT);
    }

    /** The open-screen packet: the client builds its menu through the menu type, then the registered screen. */
    public void openMenuFromServer(AbstractContainerMenu serverMenu, Component title) {
        AbstractContainerMenu menu = serverMenu.getType().create(serverMenu.containerId, player.getInventory());
        serverMenu.setRemote(menu);
        player.containerMenu = menu;
        setScreen(MenuScreens.create(serverMenu.getType(), menu, player.getInventory(), title));
        serverMenu.broadcastChanges();
    }

    /** One game tick: the server's, the updates both ways, the client tick event, then the client's entities. */
    public void tick() {
        syncPlayerToServer();
        // The integrated server ticks here, in step with the client, and state is copied directly
        // between the two sides; in the game the server ticks on its own thread and the sides
        // exchange packets.
        server.tickServer(this);
        syncFromServer();
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
        level.tickEntities();
        syncDrivenVehiclesToServer();
    }

    /** What the client sends of its player: look, sneaking, held slot, and its position when riding nothing. */
    public void syncPlayerToServer() {
        ServerPlayer sp = server.getPlayer();
        if (!player.isPassenger()) sp.setPos(player.position());
        sp.setYRot(player.getYRot());
        sp.setXRot(player.getXRot());
        sp.setShiftKeyDown(player.isShiftKeyDown());
        sp.getInventory().selected = player.getInventory().selected;
    }

    /** A vehicle the local player drives moves on the client; the server takes its position from there. */
    private void syncDrivenVehiclesToServer() {
        for (Entity vehicle : level.getEntities()) {
            Entity target = vehicle.getControllingPassenger() == player ? server.overworld().getEntity(vehicle.getId()) : null;
            if (target == null) continue;
            target.setPos(vehicle.position());
            target.setYRot(vehicle.getYRot());
            target.setXRot(vehicle.getXRot());
            target.setDeltaMovement(vehicle.getDeltaMovement());
        }
    }

    /** The server's updates: blocks, entities (spawned, moved, synced data, riders, removed), inventory, abilities. */
    public void syncFromServer() {
        ServerLevel sl = server.overworld();
        // All blocks are copied every tick, where the game sends only changed blocks in packets.
        level.copyBlocks(sl.getBlocks());
        List<Entity> serverEntities = sl.getEntities();
        for (Entity e : level.getEntities()) {
            if (e != player && sl.getEntity(e.getId()) == null) level.removeEntity(e.getId());
        }
        for (Entity s : serverEntities) {
            if (s instanceof Player) continue;
            Entity c = level.getEntity(s.getId());
            if (c == null) {
                c = s.getType().create(level);
                if (c == null) continue;
                c.setId(s.getId());
                c.setPos(s.position());
                c.setYRot(s.getYRot());
                c.setXRot(s.getXRot());
                level.addFreshEntity(c);
            } else if (c.getControllingPassenger() != player && (!c.position().equals(s.position()) || c.getYRot() != s.getYRot())) {
                c.lerpTo(s.getX(), s.getY(), s.getZ(), s.getYRot(), s.getXRot(), 3);
            }
            c.getEntityData().copyFrom(s.getEntityData());
        }
        for (Entity s : serverEntities) {
            Entity c = s instanceof Player ? player : level.getEntity(s.getId());
            if (c == null) continue;
            List<Entity> riders = new ArrayList<>();
            for (Entity p : s.getPassengers()) riders.add(p instanceof Player ? player : level.getEntity(p.getId()));
            if (!c.getPassengers().equals(riders)) {
                c.getPassengers().forEach(p -> { if (!riders.contains(p)) p.stopRiding(); });
                for (Entity r : riders) if (r != null && r.getVehicle() != c) r.startRiding(c, true);
            }
        }
        ServerPlayer sp = server.getPlayer();
        player.getInventory().replaceWith(sp.getInventory());
        player.getAbilities().instabuild = sp.getAbilities().instabuild;
        player.setAirSupply(sp.getAirSupply());
        if (sp.containerMenu == null && player.containerMenu != null) {
            player.containerMenu = null;
            setScreen(null);
        }
    }
}
