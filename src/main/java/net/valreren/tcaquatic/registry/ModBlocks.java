/*
 * Declares the mod's blocks in one deferred register: two oil shale ores copied from the vanilla
 * coal ores, three machine blocks sharing one metal property set, and three liquid blocks tied to
 * the mod's fluids. Factories and suppliers run only at registration, which begins once register
 * hooks the deferred register onto the mod bus.
 */
package net.valreren.tcaquatic.registry;

import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DropExperienceBlock;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.valreren.tcaquatic.block.CoalGeneratorBlock;
import net.valreren.tcaquatic.block.OilRefineryBlock;
import net.valreren.tcaquatic.block.OilShaleProcessorBlock;

public final class ModBlocks {

    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks("tcaquatic");

    /** Shared heavy-machine properties used by every machine block. */
    private static BlockBehaviour.Properties machine() {
        // Builds a new Properties object on each call, so each machine gets its own instance.
        // Hardness is 4.0 and blast resistance 8.0, and without the right tool the block drops
        // nothing.
        return BlockBehaviour.Properties.of()
                .mapColor(MapColor.METAL)
                .strength(4.0F, 8.0F)
                .sound(SoundType.METAL)
                .requiresCorrectToolForDrops();
    }

    /**
     * registerBlock hands the copied coal-ore properties to the factory as p. A broken ore yields
     * 0 to 2 experience, both ends inclusive.
     */
    public static final DeferredBlock<Block> OIL_SHALE_ORE = BLOCKS.registerBlock(
            "oil_shale_ore",
            p -> new DropExperienceBlock(UniformInt.of(0, 2), p),
            BlockBehaviour.Properties.ofFullCopy(Blocks.COAL_ORE));

    public static final DeferredBlock<Block> DEEPSLATE_OIL_SHALE_ORE = BLOCKS.registerBlock(
            "deepslate_oil_shale_ore",
            p -> new DropExperienceBlock(UniformInt.of(0, 2), p),
            BlockBehaviour.Properties.ofFullCopy(Blocks.DEEPSLATE_COAL_ORE));

    public static final DeferredBlock<OilShaleProcessorBlock> OIL_SHALE_PROCESSOR = BLOCKS.registerBlock(
            "oil_shale_processor",
            OilShaleProcessorBlock::new,
            machine());

    public static final DeferredBlock<OilRefineryBlock> OIL_REFINERY = BLOCKS.registerBlock(
            "oil_refinery",
            OilRefineryBlock::new,
            machine());

    public static final DeferredBlock<CoalGeneratorBlock> COAL_GENERATOR = BLOCKS.registerBlock(
            "coal_generator",
            CoalGeneratorBlock::new,
            machine());

    /** Properties for the placed fluid blocks. */
    private static BlockBehaviour.Properties liquid(MapColor color) {
        // Replaceable and without collision, like vanilla liquids. Strength is 100, pistons
        // destroy the block instead of pushing it, and with no loot table nothing drops.
        return BlockBehaviour.Properties.of()
                .mapColor(color)
                .replaceable()
                .noCollission()
                .strength(100F)
                .pushReaction(PushReaction.DESTROY)
                .noLootTable()
                .liquid();
    }

    /** Liquid blocks for the mod's fluids. */
    public static final DeferredBlock<LiquidBlock> CRUDE_OIL_BLOCK = BLOCKS.register("crude_oil",
            () -> new LiquidBlock(ModFluids.CRUDE_OIL.get(), liquid(MapColor.COLOR_BLACK)));
    /**
     * Each liquid block looks up its fluid inside the supplier, so the ModFluids entry is resolved
     * at registration, not at class load.
     */
    public static final DeferredBlock<LiquidBlock> DIESEL_BLOCK = BLOCKS.register("diesel",
            () -> new LiquidBlock(ModFluids.DIESEL.get(), liquid(MapColor.TERRACOTTA_ORANGE)));
    public static final DeferredBlock<LiquidBlock> GASOLINE_95_BLOCK = BLOCKS.register("gasoline_95",
            () -> new LiquidBlock(ModFluids.GASOLINE_95.get(), liquid(MapColor.COLOR_GREEN)));

    public static void register(IEventBus modBus) {
        BLOCKS.register(modBus);
    }

    private ModBlocks() {
    }
}
