/*
 * Shows the oil refinery's menu state: an energy bar, a crude tank and a product tank, a
 * horizontal progress bar and an arrow. It also has a vanilla button for switching the product.
 * The button never changes the mode itself. It only sends BUTTON_TOGGLE_MODE to the server through
 * handleInventoryButtonClick, and renderGauges re-reads menu.getMode() every frame to relabel the
 * button and recolour the product tank. At most one gauge tooltip shows at a time.
 */
package net.valreren.tcaquatic.client.screen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.valreren.tcaquatic.TCAquatic;
import net.valreren.tcaquatic.block.entity.OilRefineryBlockEntity;
import net.valreren.tcaquatic.menu.OilRefineryMenu;

/**
 * Pantalla de la Refinería de Petróleo: energía, crudo, producto y progreso.
 *
 * Lleva un botón que alterna el producto entre diésel y gasolina 95.
 */
public class OilRefineryScreen extends BaseMachineScreen<OilRefineryMenu> {

    private static final int CRUDE_COLOR = 0xFF1E1A16;
    private static final int DIESEL_COLOR = 0xFFC98A2E;
    private static final int PETROL_COLOR = 0xFF3FA65A;

    /**
     * Null until init runs, which is why renderGauges checks it before use.
     */
    private Button modeButton;

    public OilRefineryScreen(OilRefineryMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title, TCAquatic.id("textures/gui/oil_refinery.png"));
    }

    @Override
    protected void init() {
        // super.init must come first because it sets leftPos and topPos, which the button bounds
        // below depend on.
        super.init();
        // Botón de modo; queda oculto con el cuadro de lados desplegado.
        this.modeButton = Button.builder(modeLabel(), button -> {
            // The label is not changed here; it follows the mode once the menu's synced value
            // changes and renderGauges rebuilds it.
            if (this.minecraft != null && this.minecraft.gameMode != null) {
                this.minecraft.gameMode.handleInventoryButtonClick(this.menu.containerId,
                        OilRefineryMenu.BUTTON_TOGGLE_MODE);
            }
        }).bounds(this.leftPos + 44, this.topPos + 48, 62, 16).build();
        addRenderableWidget(this.modeButton);
    }

    /** Rótulo del botón con el producto actual. */
    private Component modeLabel() {
        // Any mode other than MODE_DIESEL is labelled as gasoline 95.
        return Component.translatable("gui.tcaquatic.mode",
                Component.translatable(menu.getMode() == OilRefineryBlockEntity.MODE_DIESEL
                        ? "fluid.tcaquatic.diesel" : "fluid.tcaquatic.gasoline_95"));
    }

    /** Color del producto según el modo. */
    private int productColor() {
        // Uses the same test as modeLabel, so the tank colour always matches the button text.
        return menu.getMode() == OilRefineryBlockEntity.MODE_DIESEL ? DIESEL_COLOR : PETROL_COLOR;
    }

    @Override
    protected void renderGauges(GuiGraphics graphics, int mouseX, int mouseY) {
        if (this.modeButton != null) {
            // Rebuilt every frame so the label catches up with a mode change that arrives after
            // the click.
            this.modeButton.setMessage(modeLabel());
            // The button (44, 48, 62x16) lies inside the side panel's rectangle (44, 16 to 132,
            // 72), so it is hidden while the panel is open and is not drawn on top of it.
            this.modeButton.visible = !isSideConfigOpen();
        }
        // Energía, crudo y producto.
        drawVerticalGauge(graphics, 8, 16, 12, 52,
                menu.getEnergy(), menu.getEnergyCapacity(), ENERGY_COLOR);
        // Both tanks are drawn against the fixed tank CAPACITY instead of a capacity taken from the
        // menu. The tooltips use the same number.
        drawVerticalGauge(graphics, 24, 16, 12, 52,
                menu.getCrude(), OilRefineryBlockEntity.CAPACITY, CRUDE_COLOR);
        // Product tank on the right, drawn in the colour of the current product.
        drawVerticalGauge(graphics, 144, 16, 12, 52,
                menu.getProduct(), OilRefineryBlockEntity.CAPACITY, productColor());
        // Recipe progress goes left to right, so 50 of 200 fills 40 * 50 / 200 = 10 pixels. A
        // maxProgress of zero leaves the bar empty.
        drawHorizontalGauge(graphics, 46, 30, 40, 8,
                menu.getProgress(), menu.getMaxProgress(), 0xFFE8A33D);
        drawDownArrow(graphics, 121, 36);

        // The else-if chain shows at most one tooltip. The three hover areas, each widened by the
        // 1-pixel border, do not overlap.
        if (isOver(mouseX, mouseY, 8, 16, 12, 52)) {
            gaugeTooltip(graphics, mouseX, mouseY, Component.translatable("gui.tcaquatic.energy",
                    menu.getEnergy(), menu.getEnergyCapacity()));
        } else if (isOver(mouseX, mouseY, 24, 16, 12, 52)) {
            gaugeTooltip(graphics, mouseX, mouseY, Component.translatable("gui.tcaquatic.fluid",
                    Component.translatable("fluid.tcaquatic.crude_oil"), menu.getCrude(),
                    OilRefineryBlockEntity.CAPACITY));
        } else if (isOver(mouseX, mouseY, 144, 16, 12, 52)) {
            // The fluid name follows the same diesel-or-gasoline test as the button label.
            Component name = Component.translatable(menu.getMode() == OilRefineryBlockEntity.MODE_DIESEL
                    ? "fluid.tcaquatic.diesel" : "fluid.tcaquatic.gasoline_95");
            gaugeTooltip(graphics, mouseX, mouseY, Component.translatable("gui.tcaquatic.fluid",
                    name, menu.getProduct(), OilRefineryBlockEntity.CAPACITY));
        }
    }
}
