/*
 * Block for the oil shale processor. It creates an OilShaleProcessorBlockEntity for each placed
 * block and, through the shared machine-block helper, supplies a ticker that drives that entity's
 * serverTick.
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
import net.valreren.tcaquatic.block.entity.OilShaleProcessorBlockEntity;
import net.valreren.tcaquatic.registry.ModBlockEntities;

import org.jetbrains.annotations.Nullable;

public class OilShaleProcessorBlock extends AbstractMachineBlock {

    /**
     * Built from block properties only, because the block carries no extra fields to serialise.
     */
    public static final MapCodec<OilShaleProcessorBlock> CODEC = simpleCodec(OilShaleProcessorBlock::new);

    public OilShaleProcessorBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends AbstractMachineBlock> codec() {
        return CODEC;
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new OilShaleProcessorBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state,
                                                                  BlockEntityType<T> type) {
        // The processor's registered type goes to the helper for comparison with the requested
        // type, and the lambda passes each tick on to OilShaleProcessorBlockEntity.serverTick.
        return serverTicker(level, type, ModBlockEntities.OIL_SHALE_PROCESSOR.get(),
                (lvl, pos, st, be) -> OilShaleProcessorBlockEntity.serverTick(lvl, pos, st, be));
    }
}
