// Stand-in for the host (Minecraft 1.21.1): text colours and styles.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public enum ChatFormatting {
    BLACK(0x000000), DARK_GRAY(0x555555), GRAY(0xAAAAAA), WHITE(0xFFFFFF), RED(0xFF5555), GREEN(0x55FF55), YELLOW(0xFFFF55), BOLD(null);

    @Nullable private final Integer color;

    ChatFormatting(@Nullable Integer color) { this.color = color; }

    @Nullable public Integer getColor() { return color; }
}
