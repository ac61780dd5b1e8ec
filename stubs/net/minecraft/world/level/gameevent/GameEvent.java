// Stand-in for the host (Minecraft 1.21.1): a vibration-style game event (sculk sensors; none here listen).
package net.minecraft.world.level.gameevent;

import net.minecraft.core.Holder;

public record GameEvent(String name) {
    public static final Holder<GameEvent> ENTITY_DAMAGE = Holder.direct(new GameEvent("entity_damage"));
}
