// Stand-in for the host (Minecraft 1.21.1): spills a container into the world.
package net.minecraft.world;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.Level;

public final class Containers {
    public static void dropContents(Level level, Entity at, Container container) {
        for (int i = 0; i < container.getContainerSize(); i++) {
            if (!container.getItem(i).isEmpty()) {
                // Each slot becomes one entity at the exact spot here, while the game scatters
                // stacks with random offset and motion.
                level.addFreshEntity(new ItemEntity(level, at.getX(), at.getY(), at.getZ(), container.removeItemNoUpdate(i)));
            }
        }
    }

    private Containers() {}
}
