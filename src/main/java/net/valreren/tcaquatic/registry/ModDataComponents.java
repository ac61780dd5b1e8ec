package net.valreren.tcaquatic.registry;

import com.mojang.serialization.Codec;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.codec.ByteBufCodecs;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Item data components; registered first so items built later can already carry them.
 */
public final class ModDataComponents {

    /**
     * All component types register under the tcaquatic namespace. StartTest expects exactly one
     * data_component_type, so adding a component means changing that count too.
     */
    public static final DeferredRegister<DataComponentType<?>> COMPONENTS =
            DeferredRegister.create(Registries.DATA_COMPONENT_TYPE, "tcaquatic");

    /**
     * Stored FE of a battery item: saved with the stack and sent to the client, so tooltips and
     * HUDs read the same charge as the server.
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Integer>> ENERGY =
            COMPONENTS.register("energy", () -> DataComponentType.<Integer>builder()
                    .persistent(Codec.INT)
                    .networkSynchronized(ByteBufCodecs.VAR_INT)
                    .build());

    /**
     * Must be attached to the mod event bus before registry events fire.
     */
    public static void register(IEventBus modBus) {
        COMPONENTS.register(modBus);
    }

    /**
     * Holds static registrations only and is never instantiated.
     */
    private ModDataComponents() {
    }
}
