package net.valreren.tcaquatic.entity;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.phys.Vec3;
import net.valreren.tcaquatic.registry.ModEntities;
import net.valreren.tcaquatic.registry.ModFluids;
import net.valreren.tcaquatic.registry.ModItems;

/**
 * Jet ski: momentum accelerates toward {@code MAX_SPEED}, and a trim force
 * holds the hull near the water line.
 *
 * <p>Fuel: 6000 mB gasoline, 1 mB per tick of thrust.
 */
public class JetSkiEntity extends AbstractVehicleEntity {

    public static final int TANK_CAPACITY = 6000;

    private static final double MAX_SPEED = 1.25;    // blocks/tick
    private static final double ACCEL = 0.075;
    private static final float TURN_RATE = 3.2f;    // deg/tick
    /**
     * This is the target water depth in blocks. The trim force pushes the hull until waterHeight()
     * settles near this value.
     */
    private static final double TRIM = 0.3;        // target water depth

    /** Client-side: the handlebars' eased turn, in radians, for this ski's model pose. */
    public float handlebarYaw;

    public JetSkiEntity(EntityType<? extends JetSkiEntity> type, Level level) {
        super(type, level);
    }

    public JetSkiEntity(Level level, double x, double y, double z) {
        this(ModEntities.JET_SKI.get(), level);
        setPos(x, y, z);
    }

    // --------------------------------------------------------- subclass hooks

    @Override
    public int getFuelCapacity() {
        return TANK_CAPACITY;
    }

    @Override
    public Fluid getFuelFluid() {
        return ModFluids.GASOLINE_95.get();
    }

    @Override
    protected int getMaxPassengerCount() {
        return 2;
    }

    @Override
    protected int getBurnRate() {
        return 1;
    }

    @Override
    protected ItemStack getDropItem() {
        return new ItemStack(ModItems.JET_SKI.get());
    }

    @Override
    protected void applyDrive() {
        Vec3 forward = steer(TURN_RATE);
        Vec3 horizontal = throttle(forward, MAX_SPEED, ACCEL, 0.9);

        double dy = getDeltaMovement().y;
        double depth = waterHeight();
        if (depth > 0) {
            // Trim: push the hull toward the target draft.
            dy += (depth - TRIM) * 0.35;
            dy *= 0.55;
            // The clamp limits bobbing after a jump lands in the water: at most 0.25 blocks per
            // tick downward and 0.35 upward.
            dy = Mth.clamp(dy, -0.25, 0.35);
        } else {
            dy -= 0.08; // gravity while out of the water
            if (onGround()) {
                // On land, momentum bleeds off 30% per tick and the ski only moves at 40% of its
                // speed.
                momentum *= 0.7;
                horizontal = horizontal.scale(0.4);
            }
        }
        setDeltaMovement(horizontal.x, dy, horizontal.z);
    }
}
