// Stand-in for the host (Minecraft 1.21.1): a node of saved data.
package net.minecraft.nbt;

public interface Tag {
    int TAG_COMPOUND = 10;

    Tag copy();
}
