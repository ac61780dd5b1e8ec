// Stand-in for the host (Minecraft 1.21.1): the client's options, with the key bindings in the controls screen.
package net.minecraft.client;

import java.util.Arrays;

public class Options {
    public boolean hideGui;
    public KeyMapping[] keyMappings = new KeyMapping[0];

    public void addKeyMapping(KeyMapping mapping) {
        keyMappings = Arrays.copyOf(keyMappings, keyMappings.length + 1);
        keyMappings[keyMappings.length - 1] = mapping;
    }
}
