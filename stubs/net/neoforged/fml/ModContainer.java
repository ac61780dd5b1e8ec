// Stand-in for NeoForge 21.1 (FML): the loader's record of one loaded mod.
package net.neoforged.fml;

import net.neoforged.bus.api.IEventBus;

public class ModContainer {
    private final String modId;

    public ModContainer(String modId, IEventBus eventBus) { this.modId = modId; }

    public String getModId() { return modId; }
}
