/*
 * Declares the block entity types for the three machines in a deferred register under the
 * tcaquatic namespace. Each type binds a block entity constructor to the matching block from
 * ModBlocks. Nothing is created until register attaches the deferred register to the mod event
 * bus.
 */
package net.valreren.tcaquatic.registry;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.valreren.tcaquatic.block.entity.CoalGeneratorBlockEntity;
import net.valreren.tcaquatic.block.entity.OilRefineryBlockEntity;
import net.valreren.tcaquatic.block.entity.OilShaleProcessorBlockEntity;

public final class ModBlockEntities {

    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(BuiltInRegistries.BLOCK_ENTITY_TYPE, "tcaquatic");

    /**
     * The block lookup sits inside the supplier, so it is resolved when registration runs rather
     * than when this class loads.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<OilShaleProcessorBlockEntity>> OIL_SHALE_PROCESSOR =
            BLOCK_ENTITIES.register("oil_shale_processor",
                    () -> BlockEntityType.Builder.of(OilShaleProcessorBlockEntity::new, ModBlocks.OIL_SHALE_PROCESSOR.get()).build(null));

    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<OilRefineryBlockEntity>> OIL_REFINERY =
            BLOCK_ENTITIES.register("oil_refinery",
                    () -> BlockEntityType.Builder.of(OilRefineryBlockEntity::new, ModBlocks.OIL_REFINERY.get()).build(null));

    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<CoalGeneratorBlockEntity>> COAL_GENERATOR =
            BLOCK_ENTITIES.register("coal_generator",
                    () -> BlockEntityType.Builder.of(CoalGeneratorBlockEntity::new, ModBlocks.COAL_GENERATOR.get()).build(null));

    /**
     * Must be called with the mod bus during mod construction, or the holders above never resolve.
     */
    public static void register(IEventBus modBus) {
        BLOCK_ENTITIES.register(modBus);
    }

    private ModBlockEntities() {
    }
}
