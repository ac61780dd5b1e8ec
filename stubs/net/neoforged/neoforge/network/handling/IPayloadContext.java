// Stand-in for NeoForge 21.1: what a payload handler knows of the packet's sender.
package net.neoforged.neoforge.network.handling;

import net.minecraft.world.entity.player.Player;

public interface IPayloadContext {
    Player player();
}
