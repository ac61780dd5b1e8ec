// Stand-in for the host (Minecraft 1.21.1): how rare an item or fluid is shown.
package net.minecraft.world.item;

public enum Rarity { COMMON, UNCOMMON, RARE, EPIC }
