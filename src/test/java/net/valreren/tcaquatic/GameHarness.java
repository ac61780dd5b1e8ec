package net.valreren.tcaquatic;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Boots the game as the start does, then acts as the player: holds items, clicks blocks, waits ticks.
 */
public abstract class GameHarness {

    /**
     * A field initializer, so it runs before subclass fields. VehiclesTest's input field depends
     * on this.
     */
    protected final Minecraft mc = Main.boot();

    protected ServerLevel level() { return mc.getSingleplayerServer().overworld(); }

    protected ServerPlayer serverPlayer() { return mc.getSingleplayerServer().getPlayer(); }

    protected void ticks(int n) {
        for (int i = 0; i < n; i++) mc.tick();
    }

    /** Puts the stack in the first hotbar slot and selects it. */
    protected ItemStack hold(ItemLike item, int count) {
        // Returns the server-side stack so callers can still set components on it.
        ItemStack stack = new ItemStack(item, count);
        serverPlayer().getInventory().items.set(0, stack);
        mc.player.getInventory().selected = 0;
        // Pushes the server inventory to the client so client-side reads see the new stack.
        mc.syncFromServer();
        return stack;
    }

    protected void set(BlockPos pos, Block block) { level().setBlock(pos, block.defaultBlockState(), Block.UPDATE_ALL); }

    protected BlockState state(BlockPos pos) { return level().getBlockState(pos); }

    /** Right-clicks the face of the block with the main hand, the player standing 2 blocks out from it. */
    protected InteractionResult click(BlockPos pos, Direction face) {
        // Hit point at the face centre. For (4,64,4) facing NORTH this is (4.5, 64.5, 4.0).
        Vec3 at = pos.getCenter().add(face.getStepX() * 0.5, face.getStepY() * 0.5, face.getStepZ() * 0.5);
        // Feet 2 blocks out and 1 below the hit point. For that example this is (4.5, 63.5, 2.0).
        mc.player.setPos(at.x + face.getStepX() * 2, at.y - 1, at.z + face.getStepZ() * 2);
        // Yaw facing the block: 180 looks north, 0 south, and x * -90 gives ±90 for east and west.
        mc.player.setYRot(face.getOpposite().getStepZ() < 0 ? 180 : face.getOpposite().getStepX() * -90);
        return mc.gameMode.useItemOn(mc.player, InteractionHand.MAIN_HAND, new BlockHitResult(at, face, pos, false));
    }

    /** Stands at the position and looks straight down. */
    protected void lookDownFrom(double x, double y, double z) {
        mc.player.setPos(x, y, z);
        mc.player.setXRot(90);
    }
}
