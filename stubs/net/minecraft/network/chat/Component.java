// Stand-in for the host (Minecraft 1.21.1): a piece of text, literal or translated.
package net.minecraft.network.chat;

public interface Component {
    /** The text as shown, translation and arguments resolved. */
    String getString();

    MutableComponent copy();

    static MutableComponent literal(String text) { return new MutableComponent(text, null, new Object[0]); }

    static MutableComponent empty() { return literal(""); }

    static MutableComponent translatable(String key, Object... args) { return new MutableComponent(null, key, args); }
}
