// Stand-in for NeoForge 21.1: the standard key contexts; IN_GAME is active while no screen is open.
package net.neoforged.neoforge.client.settings;

import net.minecraft.client.Minecraft;

public enum KeyConflictContext implements IKeyConflictContext {
    UNIVERSAL, GUI, IN_GAME;

    @Override
    public boolean isActive() {
        boolean screenOpen = Minecraft.getInstance().screen != null;
        return this == UNIVERSAL || (this == GUI) == screenOpen;
    }
}
