package net.valreren.tcaquatic.client.screen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.valreren.tcaquatic.TCAquatic;
import net.valreren.tcaquatic.menu.SubmarineMenu;

/**
 * Pantalla de la bodega del submarino: tres filas de nueve casillas sobre el
 * inventario del jugador, con la misma disposición que un cofre de tres filas.
 */
public class SubmarineScreen extends AbstractContainerScreen<SubmarineMenu> {

    /**
     * The top-left 176x168 area is drawn as it is, so its slot art has to line up with
     * SubmarineMenu's slot positions.
     */
    private static final ResourceLocation TEXTURE = TCAquatic.id("textures/gui/submarine.png");

    /** SubmarineEntity.HOLD_SIZE is 27, nine slots a row. */
    private static final int HOLD_ROWS = 3;

    public SubmarineScreen(SubmarineMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        // Chest sizing: 114 px of frame and player inventory plus 18 px per hold row.
        this.imageWidth = 176;
        // 114 + 3 * 18 = 168.
        this.imageHeight = 114 + HOLD_ROWS * 18;
        // Set after imageHeight, since the constructor above placed it for the default 166.
        this.inventoryLabelY = this.imageHeight - 94;
    }

    @Override
    protected void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        // This blit overload treats the texture file as 256x256.
        graphics.blit(TEXTURE, this.leftPos, this.topPos, 0, 0, this.imageWidth, this.imageHeight);
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // super.render already draws the dimmed background and renderBg (Screen.render calls
        // renderBackground first), so it is not called again here; a second call would darken
        // the world behind the screen twice.
        super.render(graphics, mouseX, mouseY, partialTick);
        // Drawn after super.render so tooltips sit over the slots.
        renderTooltip(graphics, mouseX, mouseY);
    }
}
