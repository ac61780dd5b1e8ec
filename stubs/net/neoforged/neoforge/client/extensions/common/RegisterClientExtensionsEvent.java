// Stand-in for NeoForge 21.1: registers client extensions of fluid types.
package net.neoforged.neoforge.client.extensions.common;

import net.neoforged.bus.api.Event;
import net.neoforged.neoforge.fluids.FluidType;

public class RegisterClientExtensionsEvent extends Event {
    public void registerFluidType(IClientFluidTypeExtensions extensions, FluidType... types) {
        for (FluidType type : types) IClientFluidTypeExtensions.REGISTERED.put(type, extensions);
    }
}
