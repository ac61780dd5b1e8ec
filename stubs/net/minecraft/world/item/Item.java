// Stand-in for the host (Minecraft 1.21.1): an item kind and its default use.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.jetbrains.annotations.Nullable;

public class Item implements ItemLike {
    private final int maxStackSize;
    @Nullable private final Item craftingRemainingItem;

    public Item(Properties properties) {
        this.maxStackSize = properties.maxStackSize;
        this.craftingRemainingItem = properties.craftingRemainingItem;
    }

    @Override public Item asItem() { return this; }

    public int getDefaultMaxStackSize() { return maxStackSize; }

    public ItemStack getDefaultInstance() { return new ItemStack(this); }

    @Nullable public Item getCraftingRemainingItem() { return craftingRemainingItem; }

    public String getDescriptionId() {
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(this);
        return "item." + id.getNamespace() + "." + id.getPath();
    }

    public Component getName(ItemStack stack) { return Component.translatable(getDescriptionId()); }

    public InteractionResult useOn(UseOnContext context) { return InteractionResult.PASS; }

    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        return InteractionResultHolder.pass(player.getItemInHand(hand));
    }

    /** True when this item is the correct tool to get drops from the block. */
    public boolean isCorrectToolForDrops(ItemStack stack, BlockState state) { return false; }

    /**
     * What the player looks at within reach (4.5 blocks), stepping along the view ray: solid blocks
     * stop it, fluid sources too with SOURCE_ONLY or ANY, flowing fluids with ANY.
     */
    protected static BlockHitResult getPlayerPOVHitResult(Level level, Player player, ClipContext.Fluid fluidMode) {
        Vec3 eye = player.getEyePosition();
        Vec3 view = player.getViewVector(1.0F);
        BlockPos last = BlockPos.containing(eye.x, eye.y, eye.z);
        // Steps 0.01 blocks at a time over a fixed 4.5 reach and stops at any non-air block; the
        // real method uses level.clip against block shapes and the player's interaction range.
        for (double d = 0; d <= 4.5; d += 0.01) {
            Vec3 p = eye.add(view.scale(d));
            BlockPos pos = BlockPos.containing(p.x, p.y, p.z);
            if (pos.equals(last) && d > 0) continue;
            BlockState state = level.getBlockState(pos);
            boolean fluid = !state.getFluidState().isEmpty();
            // Mode WATER never stops at fluid here, unlike the real mode, which stops at water.
            boolean hit = fluid ? fluidMode == ClipContext.Fluid.ANY
                    || (fluidMode == ClipContext.Fluid.SOURCE_ONLY && state.getFluidState().isSource())
                    : !state.isAir();
            if (hit) {
                Direction face = faceBetween(last, pos);
                return new BlockHitResult(p, face, pos, false);
            }
            last = pos;
        }
        // A miss always faces UP here; the real miss faces back against the view direction.
        Vec3 end = eye.add(view.scale(4.5));
        return BlockHitResult.miss(end, Direction.UP, BlockPos.containing(end.x, end.y, end.z));
    }

    private static Direction faceBetween(BlockPos from, BlockPos to) {
        for (Direction d : Direction.values()) {
            if (to.relative(d).equals(from)) return d;
        }
        return Direction.UP;
    }

    public static class Properties {
        int maxStackSize = 64;
        Item craftingRemainingItem;

        public Properties stacksTo(int max) { this.maxStackSize = max; return this; }
        public Properties craftRemainder(Item item) { this.craftingRemainingItem = item; return this; }
    }
}
