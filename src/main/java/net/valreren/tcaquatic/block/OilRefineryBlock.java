/*
 * Block for the oil refinery. It creates an OilRefineryBlockEntity for its position and, through
 * the shared machine-block helper, gives the game a ticker that runs that entity's serverTick.
 */
package net.valreren.tcaquatic.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.valreren.tcaquatic.block.entity.OilRefineryBlockEntity;
import net.valreren.tcaquatic.registry.ModBlockEntities;

import org.jetbrains.annotations.Nullable;

public class OilRefineryBlock extends AbstractMachineBlock {

    /**
     * Rebuilds the block from its properties alone, since the block adds no extra state to encode.
     */
    public static final MapCodec<OilRefineryBlock> CODEC = simpleCodec(OilRefineryBlock::new);

    public OilRefineryBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends AbstractMachineBlock> codec() {
        return CODEC;
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new OilRefineryBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state,
                                                                  BlockEntityType<T> type) {
        // The refinery's registered type is passed so the helper can compare it with the requested
        // type; the lambda forwards each tick to the entity's static serverTick.
        return serverTicker(level, type, ModBlockEntities.OIL_REFINERY.get(),
                (lvl, pos, st, be) -> OilRefineryBlockEntity.serverTick(lvl, pos, st, be));
    }
}
