/*
 * Shows the oil shale processor's menu state: an energy bar on the left, a crude tank on the
 * right, a horizontal progress bar and an arrow, all drawn with the BaseMachineScreen helpers.
 * Unlike the refinery it has no extra widgets. Only the two vertical bars get tooltips, and the
 * base class hides those while the side panel is open.
 */
package net.valreren.tcaquatic.client.screen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.valreren.tcaquatic.TCAquatic;
import net.valreren.tcaquatic.block.entity.OilShaleProcessorBlockEntity;
import net.valreren.tcaquatic.menu.OilShaleProcessorMenu;

/**
 * Pantalla del Procesador de Esquisto Bituminoso: energía, crudo y progreso.
 */
public class OilShaleProcessorScreen extends BaseMachineScreen<OilShaleProcessorMenu> {

    private static final int CRUDE_COLOR = 0xFF1E1A16;

    public OilShaleProcessorScreen(OilShaleProcessorMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title, TCAquatic.id("textures/gui/oil_shale_processor.png"));
    }

    @Override
    protected void renderGauges(GuiGraphics graphics, int mouseX, int mouseY) {
        // The energy bar is scaled against the capacity the menu reports.
        drawVerticalGauge(graphics, 8, 16, 12, 46,
                menu.getEnergy(), menu.getEnergyCapacity(), ENERGY_COLOR);
        // The crude tank is drawn against the fixed tank CAPACITY, the same figure the tooltip below
        // shows.
        drawVerticalGauge(graphics, 144, 16, 12, 46,
                menu.getOil(), OilShaleProcessorBlockEntity.CAPACITY, CRUDE_COLOR);
        // Any positive progress shows at least one pixel: 1 of 200 gives 40 * 1 / 200 = 0, which
        // is raised to 1. Zero progress or a zero maximum leaves the bar empty.
        drawHorizontalGauge(graphics, 58, 26, 40, 8,
                menu.getProgress(), menu.getMaxProgress(), 0xFFE8A33D);
        drawDownArrow(graphics, 121, 38);

        // The tank's hover area (143 to 157) and the energy bar's (7 to 21) do not overlap, so the
        // order of these tests does not matter.
        if (isOver(mouseX, mouseY, 144, 16, 12, 46)) {
            gaugeTooltip(graphics, mouseX, mouseY, Component.translatable("gui.tcaquatic.fluid",
                    Component.translatable("fluid.tcaquatic.crude_oil"), menu.getOil(),
                    OilShaleProcessorBlockEntity.CAPACITY));
        } else if (isOver(mouseX, mouseY, 8, 16, 12, 46)) {
            gaugeTooltip(graphics, mouseX, mouseY, Component.translatable("gui.tcaquatic.energy",
                    menu.getEnergy(), menu.getEnergyCapacity()));
        }
    }
}
