// Stand-in for the host (Minecraft 1.21.1): the player's hands; each action runs on the client, then on the server.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class MultiPlayerGameMode {
    private final Minecraft minecraft;

    public MultiPlayerGameMode(Minecraft minecraft) { this.minecraft = minecraft; }

    private ServerPlayer serverPlayer() { return minecraft.getSingleplayerServer().getPlayer(); }

    /** Right-click on a block: the block's use (unless sneaking with an item), else the held item's use on it. */
    public InteractionResult useItemOn(LocalPlayer player, InteractionHand hand, BlockHitResult hit) {
        minecraft.syncPlayerToServer();
        InteractionResult result = useItemOn(player, player.level(), hand, hit);
        useItemOn(serverPlayer(), serverPlayer().level(), hand, hit);
        minecraft.syncFromServer();
        return result;
    }

    private static InteractionResult useItemOn(Player player, Level level, InteractionHand hand, BlockHitResult hit) {
        ItemStack stack = player.getItemInHand(hand);
        // Checks only this hand and skips the block's useItemOn; Minecraft checks both hands.
        boolean bypass = player.isSecondaryUseActive() && !stack.isEmpty();
        if (!bypass && hand == InteractionHand.MAIN_HAND) {
            InteractionResult used = level.getBlockState(hit.getBlockPos()).useWithoutItem(level, player, hit);
            if (used.consumesAction()) return used;
        }
        return stack.isEmpty() ? InteractionResult.PASS : stack.useOn(new UseOnContext(player, hand, hit));
    }

    /** Right-click in the air (or where the item aims itself): the held item's use; its result goes to the hand. */
    public InteractionResult useItem(Player player, InteractionHand hand) {
        minecraft.syncPlayerToServer();
        InteractionResultHolder<ItemStack> client = player.getItemInHand(hand).use(player.level(), player, hand);
        player.setItemInHand(hand, client.getObject());
        ServerPlayer server = serverPlayer();
        InteractionResultHolder<ItemStack> result = server.getItemInHand(hand).use(server.level(), server, hand);
        server.setItemInHand(hand, result.getObject());
        minecraft.syncFromServer();
        return client.getResult();
    }

    /** Right-click on an entity, on the client copy and then on the server's. */
    public InteractionResult interact(Player player, Entity target, InteractionHand hand) {
        minecraft.syncPlayerToServer();
        InteractionResult result = target.interact(player, hand);
        Entity serverTarget = serverPlayer().level().getEntity(target.getId());
        if (serverTarget != null) serverTarget.interact(serverPlayer(), hand);
        minecraft.syncFromServer();
        return result;
    }

    /** Left-click on an entity: the server player hits it. */
    public void attack(Player player, Entity target) {
        minecraft.syncPlayerToServer();
        Entity serverTarget = serverPlayer().level().getEntity(target.getId());
        if (serverTarget != null) serverPlayer().attack(serverTarget);
        minecraft.syncFromServer();
    }

    /**
     * Breaks a block: it is removed, and unless the player is creative its loot drops when the
     * block needs no tool or the held tool is correct for it (then the block adds its experience).
     */
    public boolean destroyBlock(BlockPos pos) {
        minecraft.syncPlayerToServer();
        ServerPlayer player = serverPlayer();
        ServerLevel level = player.serverLevel();
        BlockState state = level.getBlockState(pos);
        if (state.isAir()) return false;
        boolean harvest = !player.getAbilities().instabuild && player.hasCorrectToolForDrops(state);
        // No tool damage, exhaustion or playerDestroy here, unlike Minecraft.
        level.removeBlock(pos, false);
        if (harvest) Block.dropResources(state, level, pos, player.getMainHandItem());
        minecraft.syncFromServer();
        return true;
    }

    public void handleInventoryButtonClick(int containerId, int buttonId) {
        AbstractContainerMenu menu = serverPlayer().containerMenu;
        if (menu != null && menu.containerId == containerId && menu.stillValid(serverPlayer())
                && menu.clickMenuButton(serverPlayer(), buttonId)) {
            menu.broadcastChanges();
        }
    }

    public void handleInventoryMouseClick(int containerId, int slotId, int mouseButton, ClickType clickType, Player player) {
        // The player argument is ignored and stillValid is not checked; Minecraft also applies the
        // click to the client menu.
        AbstractContainerMenu menu = serverPlayer().containerMenu;
        if (menu != null && menu.containerId == containerId) {
            menu.clicked(slotId, mouseButton, clickType, serverPlayer());
            menu.broadcastChanges();
        }
    }
}
