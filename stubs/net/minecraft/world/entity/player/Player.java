// Stand-in for the host (Minecraft 1.21.1): a player: hands, inventory, abilities, open menu, attacks.
package net.minecraft.world.entity.player;

import java.util.OptionalInt;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import org.jetbrains.annotations.Nullable;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    @Nullable public AbstractContainerMenu containerMenu;

    protected Player(Level level) { super(EntityType.PLAYER, level); }

    public Inventory getInventory() { return inventory; }
    public Abilities getAbilities() { return abilities; }
    public boolean isLocalPlayer() { return false; }

    public ItemStack getItemInHand(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.getSelected() : inventory.offhand.get(0);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) inventory.items.set(inventory.selected, stack);
        else inventory.offhand.set(0, stack);
    }

    public ItemStack getMainHandItem() { return getItemInHand(InteractionHand.MAIN_HAND); }

    /** Sneaking is the secondary use (sneak + right-click). */
    public boolean isSecondaryUseActive() { return isShiftKeyDown(); }

    @Nullable
    public ItemEntity drop(ItemStack stack, boolean includeThrowerName) {
        if (stack.isEmpty() || level().isClientSide) return null;
        ItemEntity item = new ItemEntity(level(), getX(), getEyePosition().y - 0.3, getZ(), stack);
        level().addFreshEntity(item);
        return item;
    }

    /** A rider on the server that sneaks gets off, placed by its vehicle, and stops sneaking. */
    @Override
    public void rideTick() {
        if (level().isClientSide || !isShiftKeyDown()) super.rideTick();
        else {
            stopRiding();
            setShiftKeyDown(false);
        }
    }

    /** Opens a menu; only the server player does, and tells its client. */
    public OptionalInt openMenu(@Nullable MenuProvider provider) { return OptionalInt.empty(); }

    public void closeContainer() {
        if (containerMenu != null) containerMenu.removed(this);
        containerMenu = null;
    }

    /** True when the block drops its loot for what the player holds. */
    public boolean hasCorrectToolForDrops(BlockState state) {
        return !state.requiresCorrectToolForDrops() || getMainHandItem().getItem().isCorrectToolForDrops(getMainHandItem(), state);
    }

    /** A melee hit with the hand: 1 damage. */
    public void attack(Entity target) { target.hurt(new DamageSource(DamageType.PLAYER_ATTACK, this), 1.0F); }
}
