// Stand-in for NeoForge 21.1: the fluid handler of an item, which may turn into another item.
package net.neoforged.neoforge.fluids.capability;

import net.minecraft.world.item.ItemStack;

public interface IFluidHandlerItem extends IFluidHandler {
    /** The container as it is after the fills and drains so far. */
    ItemStack getContainer();
}
