// Stand-in for the host (Minecraft 1.21.1): numbered item slots.
package net.minecraft.world;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;

public interface Container {
    int getContainerSize();
    boolean isEmpty();
    ItemStack getItem(int slot);
    ItemStack removeItem(int slot, int amount);
    ItemStack removeItemNoUpdate(int slot);
    void setItem(int slot, ItemStack stack);
    void setChanged();
    boolean stillValid(Player player);
    void clearContent();

    default int getMaxStackSize() { return 99; }
    default int getMaxStackSize(ItemStack stack) { return Math.min(getMaxStackSize(), stack.getMaxStackSize()); }
    default boolean canPlaceItem(int slot, ItemStack stack) { return true; }

    default boolean contains(ItemStack stack) {
        for (int i = 0; i < getContainerSize(); i++) {
            if (ItemStack.isSameItemSameComponents(getItem(i), stack) && !getItem(i).isEmpty()) return true;
        }
        return false;
    }

    /** True while the block entity is still there and the player within 4 blocks of reach of it. */
    static boolean stillValidBlockEntity(BlockEntity be, Player player) {
        if (be.getLevel() == null || be.getLevel().getBlockEntity(be.getBlockPos()) != be) return false;
        // This measures from the feet to the block centre against 8 blocks, while the game
        // measures from the eyes to the block's box with the player's reach.
        return player.distanceToSqr(be.getBlockPos().getCenter()) <= 8.0 * 8.0;
    }
}
