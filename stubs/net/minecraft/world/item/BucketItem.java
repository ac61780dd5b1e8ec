// Stand-in for the host (Minecraft 1.21.1): a bucket, empty or holding one fluid's source.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

public class BucketItem extends Item {
    public final Fluid content;

    public BucketItem(Fluid content, Properties properties) {
        super(properties);
        this.content = content;
    }

    /**
     * An empty bucket takes up the source the player looks at into that fluid's bucket; a full
     * one places its source on the face looked at (or into a replaceable block) and leaves an
     * empty bucket. Creative players keep what they hold.
     */
    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        BlockHitResult hit = getPlayerPOVHitResult(level, player, content == Fluids.EMPTY ? ClipContext.Fluid.SOURCE_ONLY : ClipContext.Fluid.NONE);
        if (hit.getType() != HitResult.Type.BLOCK) return InteractionResultHolder.pass(stack);
        BlockPos pos = hit.getBlockPos();
        if (content == Fluids.EMPTY) {
            FluidState fluid = level.getFluidState(pos);
            Item filled = fluid.getType().getBucket();
            if (!fluid.isSource() || filled == Items.AIR) return InteractionResultHolder.fail(stack);
            // Here the fluid block is simply set to air. The game picks up through the block's
            // bucket pickup, so it also drains waterlogged blocks, and it plays the fill sound.
            level.setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
            return InteractionResultHolder.sidedSuccess(createFilledResult(stack, player, new ItemStack(filled)), level.isClientSide);
        }
        BlockPos target = level.getBlockState(pos).canBeReplaced() ? pos : pos.relative(hit.getDirection());
        if (!level.getBlockState(target).canBeReplaced()) return InteractionResultHolder.fail(stack);
        // This stub always sets a plain source block. The game evaporates water in the Nether, can
        // fill blocks that hold liquid in place, and plays the empty sound.
        level.setBlock(target, content.defaultFluidState().createLegacyBlock(), Block.UPDATE_ALL);
        ItemStack result = player.getAbilities().instabuild ? stack : new ItemStack(Items.BUCKET);
        return InteractionResultHolder.sidedSuccess(result, level.isClientSide);
    }

    private static ItemStack createFilledResult(ItemStack empty, Player player, ItemStack filled) {
        if (player.getAbilities().instabuild) {
            if (!player.getInventory().contains(filled)) player.getInventory().add(filled);
            return empty;
        }
        empty.shrink(1);
        if (empty.isEmpty()) return filled;
        if (!player.getInventory().add(filled)) player.drop(filled, false);
        return empty;
    }
}
