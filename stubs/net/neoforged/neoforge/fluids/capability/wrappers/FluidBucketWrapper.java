// Stand-in for NeoForge 21.1: the fluid handler NeoForge gives every bucket: a full bucket holds 1000 mB of its fluid.
package net.neoforged.neoforge.fluids.capability.wrappers;

import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.FluidType;
import net.neoforged.neoforge.fluids.capability.IFluidHandlerItem;

public class FluidBucketWrapper implements IFluidHandlerItem {
    protected ItemStack container;

    public FluidBucketWrapper(ItemStack container) { this.container = container; }

    @Override public ItemStack getContainer() { return container; }
    @Override public int getTanks() { return 1; }
    @Override public int getTankCapacity(int tank) { return FluidType.BUCKET_VOLUME; }

    @Override
    public FluidStack getFluidInTank(int tank) {
        return container.getItem() instanceof BucketItem bucket ? new FluidStack(bucket.content, FluidType.BUCKET_VOLUME) : FluidStack.EMPTY;
    }

    /** Only a fluid that has a bucket fits, and only as a whole bucket. */
    @Override
    public boolean isFluidValid(int tank, FluidStack stack) { return stack.getFluid().getBucket() != Items.AIR; }

    @Override
    public int fill(FluidStack resource, FluidAction action) {
        if (container.getCount() != 1 || container.getItem() != Items.BUCKET
                || resource.getAmount() < FluidType.BUCKET_VOLUME || !isFluidValid(0, resource)) return 0;
        if (action.execute()) container = new ItemStack(resource.getFluid().getBucket());
        return FluidType.BUCKET_VOLUME;
    }

    @Override
    public FluidStack drain(FluidStack resource, FluidAction action) {
        FluidStack held = getFluidInTank(0);
        return !held.isEmpty() && held.is(resource.getFluid()) ? drain(resource.getAmount(), action) : FluidStack.EMPTY;
    }

    @Override
    public FluidStack drain(int maxDrain, FluidAction action) {
        FluidStack held = getFluidInTank(0);
        if (container.getCount() != 1 || maxDrain < FluidType.BUCKET_VOLUME || held.isEmpty()) return FluidStack.EMPTY;
        if (action.execute()) {
            // The drained bucket becomes the item's crafting remainder here, while NeoForge always
            // leaves a plain empty bucket.
            Item remainder = container.getItem().getCraftingRemainingItem();
            container = new ItemStack(remainder == null ? Items.BUCKET : remainder);
        }
        return held;
    }
}
