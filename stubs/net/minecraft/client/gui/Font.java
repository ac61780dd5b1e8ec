// Stand-in for the host (Minecraft 1.21.1): the GUI font, 6 px per character and 9 px per line.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class Font {
    public final int lineHeight = 9;

    public int width(String text) { return text.length() * 6; }
    public int width(Component text) { return width(text.getString()); }
}
