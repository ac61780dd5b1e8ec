// Stand-in for the host (Minecraft 1.21.1): an entity kind: its factory, size and seats.
package net.minecraft.world.entity;

import java.util.List;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import org.jetbrains.annotations.Nullable;

public class EntityType<T extends Entity> {
    public static final EntityType<ItemEntity> ITEM = Builder.<ItemEntity>of(ItemEntity::new, MobCategory.MISC).sized(0.25F, 0.25F).build("item");
    public static final EntityType<ExperienceOrb> EXPERIENCE_ORB = Builder.<ExperienceOrb>of(ExperienceOrb::new, MobCategory.MISC).sized(0.5F, 0.5F).build("experience_orb");
    public static final EntityType<net.minecraft.world.entity.player.Player> PLAYER =
            Builder.<net.minecraft.world.entity.player.Player>of(null, MobCategory.MISC).sized(0.6F, 1.8F).eyeHeight(1.62F).build("player");

    @Nullable private final EntityFactory<T> factory;
    private final float width, height, eyeHeight;
    private final List<Vec3> passengerAttachments;

    private EntityType(@Nullable EntityFactory<T> factory, float width, float height, float eyeHeight, List<Vec3> passengerAttachments) {
        this.factory = factory;
        this.width = width;
        this.height = height;
        this.eyeHeight = eyeHeight;
        this.passengerAttachments = passengerAttachments;
    }

    @Nullable
    public T create(Level level) { return factory == null ? null : factory.create(this, level); }

    public float getWidth() { return width; }
    public float getHeight() { return height; }
    public float getEyeHeight() { return eyeHeight; }
    public List<Vec3> getPassengerAttachments() { return passengerAttachments; }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private float width = 0.6F, height = 1.8F, eyeHeight = -1;
        private List<Vec3> passengerAttachments = List.of();

        private Builder(EntityFactory<T> factory) { this.factory = factory; }

        /**
         * The category argument is ignored here, unlike the game's builder, which keeps it on the
         * built type so that getCategory can report it.
         */
        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory); }

        public Builder<T> sized(float width, float height) { this.width = width; this.height = height; return this; }
        public Builder<T> eyeHeight(float eyeHeight) { this.eyeHeight = eyeHeight; return this; }
        public Builder<T> passengerAttachments(Vec3... points) { this.passengerAttachments = List.of(points); return this; }
        /**
         * This method and updateInterval drop their arguments here. The game stores both on the
         * type to decide how far away clients get updates and how often.
         */
        public Builder<T> clientTrackingRange(int chunks) { return this; }
        public Builder<T> updateInterval(int ticks) { return this; }

        /** Without an explicit eye height the eyes sit at 85% of the height. */
        public EntityType<T> build(String key) {
            return new EntityType<>(factory, width, height, eyeHeight < 0 ? height * 0.85F : eyeHeight, passengerAttachments);
        }
    }
}
