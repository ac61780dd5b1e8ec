package net.valreren.tcaquatic.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.neoforged.neoforge.client.settings.KeyConflictContext;

import org.lwjgl.glfw.GLFW;

/**
 * Custom rebindable keys. Movement and jump use the vanilla bindings.
 */
public final class ModKeyMappings {

    public static final String CATEGORY = "key.categories.tcaquatic";

    /** Dive / float down. */
    public static final KeyMapping DESCEND = new KeyMapping("key.tcaquatic.descend",
            KeyConflictContext.IN_GAME, InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_LEFT_CONTROL,
            CATEGORY);

    private ModKeyMappings() {}
}
