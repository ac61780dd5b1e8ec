// Stand-in for the host (Minecraft 1.21.1): a kind of recipe (the furnace's, for burn times).
package net.minecraft.world.item.crafting;

public interface RecipeType<T> {
}
