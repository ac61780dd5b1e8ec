/*
 * Shows the coal generator's menu state as two bars drawn bottom-up by the base class: a small
 * 14x14 burn gauge at (45, 20) and a 12x46 energy bar at (144, 16). Only the energy bar has a
 * tooltip. The background, the side-configuration button and panel, and hiding tooltips while the
 * panel is open are all handled by BaseMachineScreen.
 */
package net.valreren.tcaquatic.client.screen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.valreren.tcaquatic.TCAquatic;
import net.valreren.tcaquatic.menu.CoalGeneratorMenu;

/**
 * Pantalla del Generador de Carbón: barra de combustión y barra de energía,
 * dibujadas con los helpers de {@link BaseMachineScreen}.
 */
public class CoalGeneratorScreen extends BaseMachineScreen<CoalGeneratorMenu> {

    public CoalGeneratorScreen(CoalGeneratorMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title, TCAquatic.id("textures/gui/coal_generator.png"));
    }

    @Override
    protected void renderGauges(GuiGraphics graphics, int mouseX, int mouseY) {
        // The fill is burn time over total burn time, so 800 of 1600 fills 14 * 800 / 1600 = 7
        // pixels. A total of zero leaves the gauge empty.
        drawVerticalGauge(graphics, 45, 20, 14, 14,
                menu.getBurnTime(), menu.getBurnTimeTotal(), 0xFFFF7B24);
        drawVerticalGauge(graphics, 144, 16, 12, 46,
                menu.getEnergy(), menu.getEnergyCapacity(), ENERGY_COLOR);

        // isOver counts the 1-pixel border, so the hover area is 14x48 around the bar.
        if (isOver(mouseX, mouseY, 144, 16, 12, 46)) {
            gaugeTooltip(graphics, mouseX, mouseY, Component.translatable("gui.tcaquatic.energy",
                    menu.getEnergy(), menu.getEnergyCapacity()));
        }
    }
}
