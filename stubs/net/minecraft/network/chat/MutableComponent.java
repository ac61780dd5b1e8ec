// Stand-in for the host (Minecraft 1.21.1): a component that can be styled.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;
import org.jetbrains.annotations.Nullable;

public class MutableComponent implements Component {
    @Nullable private final String literal;
    @Nullable private final String key;
    private final Object[] args;
    @Nullable private ChatFormatting style;

    MutableComponent(@Nullable String literal, @Nullable String key, Object[] args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    @Nullable public ChatFormatting getStyle() { return style; }

    /**
     * Replaces any earlier formatting, so withStyle(BOLD) then withStyle(RED) leaves only red; in
     * the game the formats combine.
     */
    public MutableComponent withStyle(ChatFormatting style) {
        this.style = style;
        return this;
    }

    /** A translation's %s and %n$s are filled with the arguments, components resolved. */
    @Override
    public String getString() {
        if (literal != null) return literal;
        Object[] resolved = new Object[args.length];
        for (int i = 0; i < args.length; i++) resolved[i] = args[i] instanceof Component c ? c.getString() : String.valueOf(args[i]);
        String pattern = Language.getInstance().getOrDefault(key);
        try {
            return String.format(pattern, resolved);
        } catch (java.util.IllegalFormatException e) {
            return pattern;
        }
    }

    @Override
    public MutableComponent copy() {
        MutableComponent copy = new MutableComponent(literal, key, args);
        copy.style = style;
        return copy;
    }

    @Override public String toString() { return getString(); }
}
