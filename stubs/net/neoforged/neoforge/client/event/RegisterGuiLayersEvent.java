// Stand-in for NeoForge 21.1: adds HUD layers.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.Event;

public class RegisterGuiLayersEvent extends Event {
    private final LayeredDraw layers;

    public RegisterGuiLayersEvent(LayeredDraw layers) { this.layers = layers; }

    /**
     * The id is ignored here, while NeoForge rejects repeated ids.
     */
    public void registerAboveAll(ResourceLocation id, LayeredDraw.Layer layer) { layers.add(layer); }
}
