// Stand-in for NeoForge 21.1: how a fluid type looks on the client (textures and tint).
package net.neoforged.neoforge.client.extensions.common;

import java.util.IdentityHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.fluids.FluidType;

public interface IClientFluidTypeExtensions {
    IClientFluidTypeExtensions DEFAULT = new IClientFluidTypeExtensions() {};
    Map<FluidType, IClientFluidTypeExtensions> REGISTERED = new IdentityHashMap<>();

    static IClientFluidTypeExtensions of(FluidType type) { return REGISTERED.getOrDefault(type, DEFAULT); }

    default int getTintColor() { return 0xFFFFFFFF; }
    default ResourceLocation getStillTexture() { return null; }
    default ResourceLocation getFlowingTexture() { return null; }
}
