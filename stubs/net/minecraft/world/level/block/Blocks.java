// Stand-in for the host (Minecraft 1.21.1): the vanilla blocks the jobs need.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.MapColor;

public final class Blocks {
    /**
     * A plain Block here, so AIR reports the MODEL render shape; vanilla's air is an AirBlock that
     * reports INVISIBLE.
     */
    public static final Block AIR = new Block(Properties.of().replaceable().noCollission().noLootTable());
    public static final Block STONE = new Block(Properties.of().mapColor(MapColor.STONE).requiresCorrectToolForDrops().strength(1.5F, 6.0F));
    public static final Block WATER = new LiquidBlock(Fluids.WATER,
            Properties.of().mapColor(MapColor.WATER).replaceable().noCollission().strength(100.0F).noLootTable().liquid());
    public static final Block COAL_ORE = new DropExperienceBlock(UniformInt.of(0, 2),
            Properties.of().mapColor(MapColor.STONE).requiresCorrectToolForDrops().strength(3.0F, 3.0F));
    public static final Block DEEPSLATE_COAL_ORE = new DropExperienceBlock(UniformInt.of(0, 2),
            Properties.ofFullCopy(COAL_ORE).mapColor(MapColor.DEEPSLATE).strength(4.5F, 3.0F).sound(SoundType.DEEPSLATE));

    public static void bootstrap() {
        BuiltInRegistries.BLOCK.register(BuiltInRegistries.vanilla("air"), AIR);
        BuiltInRegistries.BLOCK.register(BuiltInRegistries.vanilla("stone"), STONE);
        BuiltInRegistries.BLOCK.register(BuiltInRegistries.vanilla("water"), WATER);
        BuiltInRegistries.BLOCK.register(BuiltInRegistries.vanilla("coal_ore"), COAL_ORE);
        BuiltInRegistries.BLOCK.register(BuiltInRegistries.vanilla("deepslate_coal_ore"), DEEPSLATE_COAL_ORE);
    }

    private Blocks() {}
}
