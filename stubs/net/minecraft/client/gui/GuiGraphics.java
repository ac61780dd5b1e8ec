// Stand-in for the host (Minecraft 1.21.1): draws the GUI into an image; text is kept as strings and drawn as blocks.
package net.minecraft.client.gui;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    private static final Map<ResourceLocation, BufferedImage> TEXTURES = new HashMap<>();

    private final BufferedImage image;
    private final Graphics2D g;
    /** Every string drawn, in order, as shown. */
    public final List<String> texts = new ArrayList<>();
    /** Every tooltip drawn, in order, as shown. */
    public final List<String> tooltips = new ArrayList<>();

    public GuiGraphics(Minecraft minecraft, int width, int height) {
        this.image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        this.g = image.createGraphics();
    }

    public BufferedImage image() { return image; }
    public int guiWidth() { return image.getWidth(); }
    public int guiHeight() { return image.getHeight(); }

    /** Fills the rectangle with an ARGB colour, blended by its alpha. */
    public void fill(int x1, int y1, int x2, int y2, int color) {
        g.setComposite(AlphaComposite.SrcOver);
        g.setColor(new Color(color, true));
        g.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    /** Copies the w x h region at (u, v) of the texture (assets/<ns>/<path>) to (x, y); a missing texture throws. */
    public void blit(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
        BufferedImage tex = TEXTURES.computeIfAbsent(texture, GuiGraphics::load);
        g.setComposite(AlphaComposite.SrcOver);
        g.drawImage(tex.getSubimage(u, v, Math.min(width, tex.getWidth() - u), Math.min(height, tex.getHeight() - v)), x, y, null);
    }

    private static BufferedImage load(ResourceLocation texture) {
        String path = "assets/" + texture.getNamespace() + "/" + texture.getPath();
        try (InputStream in = GuiGraphics.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) throw new IllegalStateException("Missing texture " + path);
            return ImageIO.read(in);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read texture " + path, e);
        }
    }

    public int drawString(Font font, String text, int x, int y, int color) { return drawString(font, text, x, y, color, true); }

    /** Records the text and draws each character as a 5x7 block in its colour (opaque, as the font does). */
    public int drawString(Font font, String text, int x, int y, int color, boolean dropShadow) {
        texts.add(text);
        for (int i = 0; i < text.length(); i++) {
            // The drop shadow flag is ignored here. Minecraft draws a shadow one pixel down and
            // right when it is set.
            if (text.charAt(i) != ' ') fill(x + i * 6, y, x + i * 6 + 5, y + 7, 0xFF000000 | color);
        }
        return x + font.width(text);
    }

    public int drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        Integer styled = text instanceof MutableComponent m && m.getStyle() != null ? m.getStyle().getColor() : null;
        return drawString(font, text.getString(), x, y, styled != null ? styled : color, dropShadow);
    }

    public int drawString(Font font, Component text, int x, int y, int color) { return drawString(font, text, x, y, color, true); }

    /** Records the tooltip and draws its box beside the mouse. */
    public void renderTooltip(Font font, Component text, int mouseX, int mouseY) {
        String s = text.getString();
        tooltips.add(s);
        fill(mouseX + 8, mouseY - 16, mouseX + 14 + font.width(s), mouseY - 4, 0xF0100010);
        drawString(font, s, mouseX + 11, mouseY - 14, 0xFFFFFF, false);
    }

    /** An item is drawn as a square coloured from its id, with its count. */
    public void renderItem(Font font, ItemStack stack, int x, int y) {
        if (stack.isEmpty()) return;
        fill(x, y, x + 16, y + 16, 0xFF000000 | (stack.getItem().hashCode() & 0xFFFFFF));
        // Unlike Minecraft, where renderItem draws no count and renderItemDecorations does, this
        // draws the count too.
        if (stack.getCount() > 1) drawString(font, String.valueOf(stack.getCount()), x + 11, y + 9, 0xFFFFFF, true);
    }
}
