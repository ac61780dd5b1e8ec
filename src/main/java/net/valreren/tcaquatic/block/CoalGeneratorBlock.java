/*
 * Defines the coal generator block. Its state definition adds LIT on top of the parent's FACING,
 * and each placed block gets a CoalGeneratorBlockEntity. Ticking is routed to that entity's static
 * serverTick, but only on the server and only when the requested type is the registered coal
 * generator type; otherwise no ticker is returned. The codec rebuilds the block from its
 * properties alone through the one-argument constructor.
 */
package net.valreren.tcaquatic.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.valreren.tcaquatic.block.entity.CoalGeneratorBlockEntity;
import net.valreren.tcaquatic.registry.ModBlockEntities;

import org.jetbrains.annotations.Nullable;

/**
 * Machine block for CoalGeneratorBlockEntity; besides FACING it carries LIT, which the block
 * entity switches when burning starts or stops.
 */
public class CoalGeneratorBlock extends AbstractMachineBlock {

    public static final MapCodec<CoalGeneratorBlock> CODEC = simpleCodec(CoalGeneratorBlock::new);

    public static final BooleanProperty LIT = BlockStateProperties.LIT;

    public CoalGeneratorBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // Builds on the parent's default so FACING keeps its NORTH default.
        this.registerDefaultState(this.defaultBlockState().setValue(LIT, false));
    }

    @Override
    protected MapCodec<? extends AbstractMachineBlock> codec() {
        return CODEC;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // The parent call registers FACING. Without it the state would hold only LIT, and setting
        // FACING in the parent's default state or in placement would throw, because the property
        // would not belong to the state.
        super.createBlockStateDefinition(builder);
        builder.add(LIT);
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new CoalGeneratorBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state,
                                                                  BlockEntityType<T> type) {
        // E is inferred from COAL_GENERATOR, so the lambda receives a CoalGeneratorBlockEntity
        // without a cast.
        return serverTicker(level, type, ModBlockEntities.COAL_GENERATOR.get(),
                (lvl, pos, st, be) -> CoalGeneratorBlockEntity.serverTick(lvl, pos, st, be));
    }
}
