/*
 * Declares the three rideable vehicle entity types, submarine, jet ski and seascotter, in a
 * deferred register under the tcaquatic namespace. Each type is MISC-category with a fixed hitbox,
 * an eye height and an ordered list of passenger attachment points. Each sends updates every tick
 * (updateInterval 1) to clients within its tracking range: 12 chunks for the submarine and 10 for
 * the others. The submarine seats nine: the driver at 3.0 above the origin, then four rows of
 * paired seats at x ±0.9 and height 0.44, spaced 1.2 apart along z from 1.8 to -1.8. The jet ski
 * seats two in line, 0.8 apart along z, and the seascotter seats one.
 */
package net.valreren.tcaquatic.registry;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.valreren.tcaquatic.entity.JetSkiEntity;
import net.valreren.tcaquatic.entity.SeascotterEntity;
import net.valreren.tcaquatic.entity.SubmarineEntity;

public final class ModEntities {

    /**
     * Each supplier runs only at registration, after register attaches this deferred register to
     * the mod bus.
     */
    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(BuiltInRegistries.ENTITY_TYPE, "tcaquatic");

    // Passenger seat offsets: XZ are body-local relative to the vehicle origin; Y is the height
    // above the vehicle origin. The first offset is the driver's seat.
    public static final DeferredHolder<EntityType<?>, EntityType<SubmarineEntity>> SUBMARINE = ENTITIES.register("submarine",
            () -> EntityType.Builder.<SubmarineEntity>of(SubmarineEntity::new, MobCategory.MISC)
                    .sized(4.0F, 3.2F)
                    .eyeHeight(2.0F)
                    .passengerAttachments(
                            new Vec3(0.0, 3.0, 0.6),
                            new Vec3(-0.9, 0.44, 1.8),
                            new Vec3(0.9, 0.44, 1.8),
                            new Vec3(-0.9, 0.44, 0.6),
                            new Vec3(0.9, 0.44, 0.6),
                            new Vec3(-0.9, 0.44, -0.6),
                            new Vec3(0.9, 0.44, -0.6),
                            new Vec3(-0.9, 0.44, -1.8),
                            new Vec3(0.9, 0.44, -1.8))
                    .clientTrackingRange(12)
                    .updateInterval(1)
                    .build("submarine"));
    // Jet-ski seats: driver in front, second rider behind.
    public static final DeferredHolder<EntityType<?>, EntityType<JetSkiEntity>> JET_SKI = ENTITIES.register("jet_ski",
            () -> EntityType.Builder.<JetSkiEntity>of(JetSkiEntity::new, MobCategory.MISC)
                    .sized(1.3F, 1.0F)
                    .eyeHeight(0.6F)
                    .passengerAttachments(
                            new Vec3(0.0, 0.42, 0.05),
                            new Vec3(0.0, 0.44, -0.75))
                    .clientTrackingRange(10)
                    .updateInterval(1)
                    .build("jet_ski"));
    // Seascooter passenger offset: (0, 0.85, -0.38) vehicle-local.
    public static final DeferredHolder<EntityType<?>, EntityType<SeascotterEntity>> SEASCOTTER = ENTITIES.register("seascotter",
            () -> EntityType.Builder.<SeascotterEntity>of(SeascotterEntity::new, MobCategory.MISC)
                    .sized(1.0F, 1.0F)
                    .eyeHeight(0.6F)
                    .passengerAttachments(
                            new Vec3(0.0, 0.85, -0.38))
                    .clientTrackingRange(10)
                    .updateInterval(1)
                    .build("seascotter"));

    /**
     * Call once with the mod bus during mod setup so the entity holders resolve.
     */
    public static void register(IEventBus modBus) {
        ENTITIES.register(modBus);
    }

    private ModEntities() {
    }
}
