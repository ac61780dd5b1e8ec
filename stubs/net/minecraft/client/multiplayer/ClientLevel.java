// Stand-in for the host (Minecraft 1.21.1): the client's copy of the world, filled by the server's updates.
package net.minecraft.client.multiplayer;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/**
 * removeEntity takes no removal reason here, unlike Minecraft's.
 */
public class ClientLevel extends Level {
    public ClientLevel() { super(true); }

    /** Takes the server's blocks as they are now. */
    public void copyBlocks(Map<BlockPos, BlockState> serverBlocks) {
        blocks.clear();
        blocks.putAll(serverBlocks);
    }

    /** Forgets an entity the server no longer has. */
    public void removeEntity(int id) { entities.remove(id); }
}
