package net.valreren.tcaquatic.item;

import java.util.function.Supplier;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.valreren.tcaquatic.entity.AbstractVehicleEntity;

/**
 * Places a vehicle where the player is looking, the way a boat item does: the vehicle is spawned
 * at the clicked point, facing the same way as the player.
 */
public class VehicleItem extends Item {

    /**
     * A supplier because items register before entity types, so the type can only be resolved
     * when the item is used.
     */
    private final Supplier<? extends EntityType<? extends AbstractVehicleEntity>> type;

    public VehicleItem(Supplier<? extends EntityType<? extends AbstractVehicleEntity>> type,
                       Item.Properties properties) {
        super(properties);
        // Kept unresolved; get is only called once the item is used.
        this.type = type;
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // Fluid.ANY lets the ray stop at a water surface, so a craft can be put straight onto the
        // water instead of only onto the block below it.
        BlockHitResult hit = getPlayerPOVHitResult(level, player, ClipContext.Fluid.ANY);
        // Nothing hit in reach; pass lets the other hand try its item.
        if (hit.getType() == HitResult.Type.MISS) {
            return InteractionResultHolder.pass(stack);
        }

        // Only the server spawns; the client copy arrives through the normal entity sync.
        if (!level.isClientSide) {
            AbstractVehicleEntity vehicle = type.get().create(level);
            // create returns null when the type is disabled by a feature flag; nothing is spawned
            // and the item is kept.
            if (vehicle != null) {
                // Placed on the exact hit point, with no offset, so with Fluid.ANY it sits on the
                // water surface.
                vehicle.setPos(hit.getLocation().x, hit.getLocation().y, hit.getLocation().z);
                // The vehicle starts facing the way the player looks.
                vehicle.setYRot(player.getYRot());
                level.addFreshEntity(vehicle);
                // Creative players keep the item.
                if (!player.getAbilities().instabuild) {
                    stack.shrink(1);
                }
            }
        }
        // Success on both sides, so the client swings the arm without waiting for the server.
        return InteractionResultHolder.sidedSuccess(stack, level.isClientSide());
    }
}
