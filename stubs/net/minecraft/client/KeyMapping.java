// Stand-in for the host (Minecraft 1.21.1) with NeoForge's constructor: a rebindable key and whether it is held.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import net.neoforged.neoforge.client.settings.IKeyConflictContext;

public class KeyMapping {
    private final String name;
    private final String category;
    private final InputConstants.Type type;
    private final int keyCode;
    private boolean isDown;

    /**
     * Unlike NeoForge, this stub drops the conflict context.
     */
    public KeyMapping(String name, IKeyConflictContext conflictContext, InputConstants.Type type, int keyCode, String category) {
        this.name = name;
        this.type = type;
        this.keyCode = keyCode;
        this.category = category;
    }

    public String getName() { return name; }
    public boolean isDown() { return isDown; }
    public void setDown(boolean down) { this.isDown = down; }
}
