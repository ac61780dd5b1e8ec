package net.valreren.tcaquatic.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.valreren.tcaquatic.block.entity.MachineBlockEntity;

import org.jetbrains.annotations.Nullable;

/**
 * Common base of the machine blocks: a horizontal FACING that SideConfig resolves faces against,
 * a rendered model, the menu on right-click and a server-only ticker helper.
 */
public abstract class AbstractMachineBlock extends BaseEntityBlock {

    /**
     * The vanilla horizontal property, so FACING can only be one of the four horizontal
     * directions.
     */
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.FACING;

    protected AbstractMachineBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // States made without getStateForPlacement start facing north.
        this.registerDefaultState(this.stateDefinition.any().setValue(FACING, Direction.NORTH));
    }

    @Override
    protected abstract MapCodec<? extends AbstractMachineBlock> codec();

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // Subclasses with more properties must call super first, or FACING is missing and setting
        // it in the constructor throws.
        builder.add(FACING);
    }

    /**
     * The front faces the player who places the block, so FRONT in the side configuration is the
     * face they were looking at.
     */
    @Override
    public BlockState getStateForPlacement(BlockPlaceContext ctx) {
        // A player looking north gets a block whose front faces south, back towards them.
        return this.defaultBlockState().setValue(FACING, ctx.getHorizontalDirection().getOpposite());
    }

    /**
     * BaseEntityBlock defaults to INVISIBLE, which would leave only a block entity renderer
     * drawing; the machines are plain block models.
     */
    @Override
    protected RenderShape getRenderShape(BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player,
                                               BlockHitResult hitResult) {
        // The client only reports success so the hand swings; the server opens the menu, which
        // syncs to the client.
        if (!level.isClientSide && level.getBlockEntity(pos) instanceof MachineBlockEntity be) {
            player.openMenu(be);
        }
        return InteractionResult.sidedSuccess(level.isClientSide);
    }

    /**
     * Machines only run on the server; the client never gets a ticker. The cast is safe because it
     * only happens when the requested type is the one the ticker was written for.
     */
    @Nullable
    @SuppressWarnings("unchecked")
    protected static <T extends BlockEntity, E extends BlockEntity> BlockEntityTicker<T> serverTicker(
            Level level, BlockEntityType<T> type, BlockEntityType<E> expected,
            BlockEntityTicker<? super E> ticker) {
        // Returning null here means the client never ticks machine block entities.
        if (level.isClientSide) return null;
        // A different type means another block entity is asking; null gives it no ticker instead
        // of one with the wrong type.
        return type == expected ? (BlockEntityTicker<T>) ticker : null;
    }
}
