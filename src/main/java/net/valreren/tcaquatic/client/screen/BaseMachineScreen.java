package net.valreren.tcaquatic.client.screen;

import java.util.Locale;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.player.Inventory;
import net.valreren.tcaquatic.menu.BaseMachineMenu;
import net.valreren.tcaquatic.util.SideConfig;

/**
 * Base gráfica común de las pantallas de máquina del mod: fondo, barras
 * dibujadas a mano, botón de configuración de lados y el cuadro que abre
 * ({@link #renderSidePanel}). Las subclases pintan sus barras con los
 * helpers protegidos.
 */
public abstract class BaseMachineScreen<T extends BaseMachineMenu> extends AbstractContainerScreen<T> {

    protected static final int BORDER = 0xFF373737;
    protected static final int GAUGE_BACK = 0xFF101010;
    protected static final int ENERGY_COLOR = 0xFFE02C2C;

    private static final int NONE_COLOR = 0xFF6B6B6B;
    private static final int INPUT_COLOR = 0xFF3D7FC4;
    private static final int OUTPUT_COLOR = 0xFFD4802E;

    /** Botón que abre el cuadro de configuración de lados, arriba a la derecha. */
    private static final int TOGGLE_X = 157;
    private static final int TOGGLE_Y = 4;
    private static final int TOGGLE_SIZE = 14;

    /** Cuadro de configuración de lados, relativo a la esquina de la pantalla. */
    private static final int PANEL_X = 44;
    private static final int PANEL_Y = 16;
    private static final int PANEL_W = 88;
    private static final int PANEL_H = 56;
    /** Tamaño de cada celda de cara del cuadro. */
    private static final int CELL_W = 28;
    private static final int CELL_H = 12;

    /** Textura de fondo de la pantalla. */
    private final ResourceLocation background;
    /** true con el cuadro de lados desplegado. */
    private boolean sideConfigOpen;
    /** Canal cuyos modos muestra y edita el cuadro. */
    private SideConfig.Channel activeChannel;

    protected BaseMachineScreen(T menu, Inventory inventory, Component title, ResourceLocation background) {
        super(menu, inventory, title);
        this.background = background;
        this.imageWidth = 176;
        this.imageHeight = 166;
        // Posición estándar del rótulo del inventario del jugador.
        this.inventoryLabelY = this.imageHeight - 94;
        // The constructor assumes the menu offers at least one channel. An empty array fails here,
        // and the tab width would divide by zero.
        this.activeChannel = menu.getChannels()[0];
    }

    // -------------------------------------------------------------------------
    // Estructura común
    // -------------------------------------------------------------------------

    /** true mientras el cuadro de configuración de lados está desplegado. */
    public boolean isSideConfigOpen() { return sideConfigOpen; }

    @Override
    protected void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        graphics.blit(background, this.leftPos, this.topPos, 0, 0, this.imageWidth, this.imageHeight);
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // super.render draws the background and slots first, so the gauges, the button and the
        // panel are painted over them in this order. The panel goes last so it covers everything
        // else.
        super.render(graphics, mouseX, mouseY, partialTick);
        renderGauges(graphics, mouseX, mouseY);
        renderToggle(graphics, mouseX, mouseY);
        // When the side panel is open, the slot tooltip is suppressed because the panel covers the
        // slots.
        if (this.sideConfigOpen) {
            renderSidePanel(graphics, mouseX, mouseY);
        } else {
            renderTooltip(graphics, mouseX, mouseY);
        }
    }

    /** Las barras de la máquina, con {@link #drawVerticalGauge}. */
    protected abstract void renderGauges(GuiGraphics graphics, int mouseX, int mouseY);

    // -------------------------------------------------------------------------
    // Helpers de dibujo para las subclases
    // -------------------------------------------------------------------------

    /** Barra rellena de abajo arriba: energía, combustible, fluidos. */
    protected void drawVerticalGauge(GuiGraphics graphics, int x, int y, int width, int height,
                                     int amount, int capacity, int color) {
        int left = this.leftPos + x;
        int top = this.topPos + y;
        graphics.fill(left - 1, top - 1, left + width + 1, top + height + 1, BORDER);
        graphics.fill(left, top, left + width, top + height, GAUGE_BACK);
        // A zero or negative capacity returns before the division, so an unsynced menu that still
        // reports 0 draws an empty bar instead of throwing.
        if (capacity <= 0 || amount <= 0) return;
        // Long arithmetic keeps amount * height from overflowing int when amounts are large. Any
        // positive amount shows at least one pixel, so 5 of 8000 in a 52-pixel bar still draws 1
        // pixel, and 4000 of 8000 draws 26.
        int filled = Math.max(1, (int) ((long) amount * height / capacity));
        graphics.fill(left, top + height - filled, left + width, top + height, color);
    }

    /** Barra rellena de izquierda a derecha: el progreso de una receta. */
    protected void drawHorizontalGauge(GuiGraphics graphics, int x, int y, int width, int height,
                                       int amount, int capacity, int color) {
        int left = this.leftPos + x;
        int top = this.topPos + y;
        graphics.fill(left - 1, top - 1, left + width + 1, top + height + 1, BORDER);
        graphics.fill(left, top, left + width, top + height, GAUGE_BACK);
        if (capacity <= 0 || amount <= 0) return;
        // Same rule as the vertical bar, applied across the width: progress 30 of 120 in a
        // 40-pixel bar fills 10 pixels.
        int filled = Math.max(1, (int) ((long) amount * width / capacity));
        graphics.fill(left, top, left + filled, top + height, color);
    }

    /** Flecha pixelada hacia abajo, esquina sup.izq. (x, y) relativa a la pantalla. */
    protected void drawDownArrow(GuiGraphics graphics, int x, int y) {
        int left = this.leftPos + x;
        int top = this.topPos + y;
        graphics.fill(left + 3, top, left + 5, top + 5, BORDER);
        graphics.fill(left + 1, top + 4, left + 7, top + 6, BORDER);
        graphics.fill(left + 2, top + 6, left + 6, top + 7, BORDER);
        graphics.fill(left + 3, top + 7, left + 5, top + 8, BORDER);
    }

    /** true si el ratón está sobre el rectángulo (x, y, width, height), borde incluido. */
    protected boolean isOver(int mouseX, int mouseY, int x, int y, int width, int height) {
        int left = this.leftPos + x;
        int top = this.topPos + y;
        // The area includes the 1-pixel border drawn by the gauge helpers, so hovering over the
        // frame also shows the tooltip.
        return mouseX >= left - 1 && mouseX < left + width + 1
                && mouseY >= top - 1 && mouseY < top + height + 1;
    }

    /** Tooltip sobre una barra, salvo que el cuadro de lados lo tape. */
    protected void gaugeTooltip(GuiGraphics graphics, int mouseX, int mouseY, Component text) {
        // The tooltip is skipped while the side panel is open, since the panel can overlap the
        // gauge.
        if (this.sideConfigOpen) return;
        graphics.renderTooltip(this.font, text, mouseX, mouseY);
    }

    // -------------------------------------------------------------------------
    // Botón de configuración de lados
    // -------------------------------------------------------------------------

    private void renderToggle(GuiGraphics graphics, int mouseX, int mouseY) {
        int x = this.leftPos + TOGGLE_X;
        int y = this.topPos + TOGGLE_Y;
        boolean hovered = mouseX >= x && mouseX < x + TOGGLE_SIZE
                && mouseY >= y && mouseY < y + TOGGLE_SIZE;
        graphics.fill(x, y, x + TOGGLE_SIZE, y + TOGGLE_SIZE, BORDER);
        graphics.fill(x + 1, y + 1, x + TOGGLE_SIZE - 1, y + TOGGLE_SIZE - 1,
                (this.sideConfigOpen || hovered) ? 0xFF9A9A9A : 0xFF787878);
        // Icono: un cuadro de entrada y otro de salida.
        graphics.fill(x + 3, y + 3, x + 6, y + 8, INPUT_COLOR);
        graphics.fill(x + 8, y + 6, x + 11, y + 11, OUTPUT_COLOR);
        if (hovered && !this.sideConfigOpen) {
            graphics.renderTooltip(this.font, Component.translatable("gui.tcaquatic.sides"), mouseX, mouseY);
        }
    }

    // -------------------------------------------------------------------------
    // Cuadro de configuración de lados
    // -------------------------------------------------------------------------

    private void renderSidePanel(GuiGraphics graphics, int mouseX, int mouseY) {
        int px = this.leftPos + PANEL_X;
        int py = this.topPos + PANEL_Y;
        graphics.fill(px - 1, py - 1, px + PANEL_W + 1, py + PANEL_H + 1, BORDER);
        graphics.fill(px, py, px + PANEL_W, py + PANEL_H, 0xFFB4B4B4);

        // Pestañas de canal, repartidas a lo ancho del cuadro.
        SideConfig.Channel[] channels = this.menu.getChannels();
        // The tabs share the 88-pixel width, minus a 2-pixel margin on each side and 2-pixel gaps
        // between tabs. With two channels each tab is (88-4-2)/2 = 41 pixels. This formula must
        // match the one in mouseClicked, or clicks will miss the tabs drawn on screen.
        int tabWidth = (PANEL_W - 4 - 2 * (channels.length - 1)) / channels.length;
        for (int i = 0; i < channels.length; i++) {
            int tx = px + 2 + i * (tabWidth + 2);
            boolean active = channels[i] == this.activeChannel;
            graphics.fill(tx, py + 2, tx + tabWidth, py + 14, active ? 0xFF565656 : 0xFF8A8A8A);
            Component label = Component.translatable(channelKey(channels[i]));
            graphics.drawString(this.font, label, tx + (tabWidth - this.font.width(label)) / 2,
                    py + 4, active ? 0xFFFFFF : 0xE0E0E0, false);
        }

        // Cada cara, coloreada según su modo en el canal activo.
        for (SideConfig.Face face : SideConfig.Face.values()) {
            int[] cell = cellBounds(face);
            SideConfig.Mode mode = this.menu.getSideMode(this.activeChannel, face);
            int color = switch (mode) {
                case INPUT -> INPUT_COLOR;
                case OUTPUT -> OUTPUT_COLOR;
                case NONE -> NONE_COLOR;
            };
            graphics.fill(cell[0] - 1, cell[1] - 1, cell[0] + CELL_W + 1, cell[1] + CELL_H + 1, BORDER);
            graphics.fill(cell[0], cell[1], cell[0] + CELL_W, cell[1] + CELL_H, color);
            Component label = Component.translatable(faceKey(face));
            graphics.drawString(this.font, label, cell[0] + (CELL_W - this.font.width(label)) / 2,
                    cell[1] + 2, 0xFFFFFF, false);
        }

        // Descripción (cara → modo) de la celda bajo el ratón.
        for (SideConfig.Face face : SideConfig.Face.values()) {
            int[] cell = cellBounds(face);
            if (mouseX >= cell[0] && mouseX < cell[0] + CELL_W
                    && mouseY >= cell[1] && mouseY < cell[1] + CELL_H) {
                graphics.renderTooltip(this.font,
                        Component.translatable("gui.tcaquatic.side_entry",
                                Component.translatable(faceLongKey(face)),
                                Component.translatable(modeKey(this.menu.getSideMode(this.activeChannel, face)))),
                        mouseX, mouseY);
            }
        }
    }

    /** Esquina superior izquierda de la celda de una cara, en coordenadas de pantalla. */
    private int[] cellBounds(SideConfig.Face face) {
        int px = this.leftPos + PANEL_X;
        int py = this.topPos + PANEL_Y;
        // The positions form a cross inside the 88x56 panel. TOP sits above FRONT, LEFT and RIGHT
        // are at its sides, and BACK and BOTTOM are in the row below. Every row leaves room for
        // the 14-pixel tab strip at the top.
        return switch (face) {
            case TOP    -> new int[]{px + 30, py + 17};
            case LEFT   -> new int[]{px + 1, py + 31};
            case FRONT  -> new int[]{px + 30, py + 31};
            case RIGHT  -> new int[]{px + 59, py + 31};
            case BACK   -> new int[]{px + 1, py + 43};
            case BOTTOM -> new int[]{px + 30, py + 43};
        };
    }

    // -------------------------------------------------------------------------
    // Clics: botón, pestañas, celdas
    // -------------------------------------------------------------------------

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // El botón abre o cierra el cuadro.
        int tx = this.leftPos + TOGGLE_X;
        int ty = this.topPos + TOGGLE_Y;
        // The toggle button is checked first, so it works whether the panel is open or closed.
        if (mouseX >= tx && mouseX < tx + TOGGLE_SIZE && mouseY >= ty && mouseY < ty + TOGGLE_SIZE) {
            this.sideConfigOpen = !this.sideConfigOpen;
            click();
            return true;
        }

        if (this.sideConfigOpen) {
            int px = this.leftPos + PANEL_X;
            int py = this.topPos + PANEL_Y;

            // Pestañas de canal: solo cambian el canal que se edita.
            SideConfig.Channel[] channels = this.menu.getChannels();
            int tabWidth = (PANEL_W - 4 - 2 * (channels.length - 1)) / channels.length;
            for (int i = 0; i < channels.length; i++) {
                int cx = px + 2 + i * (tabWidth + 2);
                if (mouseX >= cx && mouseX < cx + tabWidth
                        && mouseY >= py + 2 && mouseY < py + 14) {
                    this.activeChannel = channels[i];
                    click();
                    return true;
                }
            }
            // Celdas de cara: piden al menú que cambie el modo de esa cara.
            for (SideConfig.Face face : SideConfig.Face.values()) {
                int[] cell = cellBounds(face);
                if (mouseX >= cell[0] && mouseX < cell[0] + CELL_W
                        && mouseY >= cell[1] && mouseY < cell[1] + CELL_H) {
                    // The client only asks the server to change the side mode and does not change
                    // it locally. The cell shows the new colour once the menu syncs back.
                    if (this.minecraft != null && this.minecraft.gameMode != null) {
                        this.minecraft.gameMode.handleInventoryButtonClick(
                                this.menu.containerId,
                                BaseMachineMenu.sideButtonId(this.activeChannel, face));
                    }
                    click();
                    return true;
                }
            }
            // Clic en el resto del cuadro: no atraviesa hacia la máquina.
            if (mouseX >= px - 1 && mouseX < px + PANEL_W + 1
                    && mouseY >= py - 1 && mouseY < py + PANEL_H + 1) {
                return true;
            }
        }
        return super.mouseClicked(mouseX, mouseY, button);
    }

    private void click() {
        if (this.minecraft != null) {
            this.minecraft.getSoundManager().play(
                    SimpleSoundInstance.forUI(SoundEvents.UI_BUTTON_CLICK.value(), 1.0F));
        }
    }

    private static String channelKey(SideConfig.Channel channel) {
        // Locale.ROOT keeps the lowercase enum names stable under any system locale, so the
        // translation keys always match.
        return "gui.tcaquatic.channel." + channel.name().toLowerCase(Locale.ROOT);
    }

    private static String faceKey(SideConfig.Face face) {
        return "gui.tcaquatic.face_short." + face.name().toLowerCase(Locale.ROOT);
    }

    private static String faceLongKey(SideConfig.Face face) {
        return "gui.tcaquatic.face." + face.name().toLowerCase(Locale.ROOT);
    }

    private static String modeKey(SideConfig.Mode mode) {
        return "gui.tcaquatic.io." + mode.name().toLowerCase(Locale.ROOT);
    }
}
