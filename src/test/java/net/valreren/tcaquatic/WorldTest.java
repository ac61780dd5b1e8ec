/*
 * Checks the mod's blocks in a test world: ores and machines mined with an iron pickaxe or an
 * empty hand, fuel buckets placing and taking back their sources, and poured fuel giving way to a
 * placed block. mine breaks a block at P with a held tool and returns what spawned; items and xp
 * reduce that list to stack labels and an orb total. pour uses a bucket looking down onto P and
 * reports what the hand holds afterwards.
 */
package net.valreren.tcaquatic;

import static org.junit.jupiter.api.Assertions.*;
import static net.valreren.tcaquatic.registry.ModBlocks.*;
import static net.valreren.tcaquatic.registry.ModItems.*;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class WorldTest extends GameHarness {
    private static final BlockPos P = new BlockPos(0, 64, 0), UP = P.above();

    private List<Entity> mine(Block block, Item tool) {
        // Entities left by earlier calls are discarded first, so the result holds only what this
        // break spawned; players are kept.
        level().getEntities().stream().filter(e -> !(e instanceof Player)).forEach(Entity::discard);
        set(P, block);
        hold(tool, 1);
        mc.gameMode.destroyBlock(P);
        // Confirms the break happened, so an empty drop list by hand really means nothing dropped.
        assertTrue(state(P).isAir());
        return level().getEntities().stream().filter(e -> !(e instanceof Player)).toList();
    }

    private static List<String> items(List<Entity> drops) {
        return drops.stream().filter(e -> e instanceof ItemEntity).map(e -> ((ItemEntity) e).getItem())
                .map(s -> BuiltInRegistries.ITEM.getKey(s.getItem()).getPath() + "x" + s.getCount()).toList();
    }

    private static int xp(List<Entity> drops) {
        return drops.stream().filter(e -> e instanceof ExperienceOrb).mapToInt(e -> ((ExperienceOrb) e).getValue()).sum();
    }

    private Item pour(Item bucket) {
        hold(bucket, 1);
        // The view starts at (0.5, 65, 0.5), over P's top face, so a full bucket pours into UP and
        // an empty one aims at the fluid there.
        lookDownFrom(0.5, UP.getY(), 0.5);
        mc.gameMode.useItem(mc.player, InteractionHand.MAIN_HAND);
        // A full bucket leaves BUCKET in hand, and an empty one leaves the bucket of the fuel it
        // picked up.
        return serverPlayer().getMainHandItem().getItem();
    }

    @Test
    void oreWithPickaxeDropsOneShaleAndZeroToTwoXpByHandNothing() {
        for (Block ore : List.of(OIL_SHALE_ORE.get(), DEEPSLATE_OIL_SHALE_ORE.get())) {
            Set<Integer> seen = new HashSet<>();
            // Forty breaks give the random XP room to show 0, 1 and 2; the exact set match also
            // fails on any other amount.
            for (int i = 0; i < 40; i++) {
                List<Entity> drops = mine(ore, Items.IRON_PICKAXE);
                assertEquals(List.of("oil_shalex1"), items(drops));
                seen.add(xp(drops));
            }
            assertEquals(Set.of(0, 1, 2), seen);
            // By hand the break must spawn no entities at all, neither shale nor orbs.
            assertEquals(List.of(), mine(ore, Items.AIR));
        }
    }

    @Test
    void machineWithPickaxeDropsItselfByHandNothing() {
        for (Block machine : List.of(OIL_SHALE_PROCESSOR.get(), OIL_REFINERY.get(), COAL_GENERATOR.get())) {
            List<Entity> drops = mine(machine, Items.IRON_PICKAXE);
            assertEquals(List.of(BuiltInRegistries.BLOCK.getKey(machine).getPath() + "x1"), items(drops));
            assertEquals(0, xp(drops));
            assertEquals(List.of(), mine(machine, Items.AIR));
        }
    }

    @Test
    void fuelBucketPlacesItsSourceAndEmptyBucketTakesItBack() {
        set(P, Blocks.STONE);
        List<Item> buckets = List.of(CRUDE_OIL_BUCKET.get(), DIESEL_BUCKET.get(), GASOLINE_95_BUCKET.get());
        List<Block> fuels = List.of(CRUDE_OIL_BLOCK.get(), DIESEL_BLOCK.get(), GASOLINE_95_BLOCK.get());
        // Buckets and fuels are paired by index.
        for (int i = 0; i < 3; i++) {
            assertEquals(Items.BUCKET, pour(buckets.get(i)));
            assertSame(fuels.get(i), state(UP).getBlock());
            assertTrue(level().getFluidState(UP).isSource());
            assertEquals(buckets.get(i), pour(Items.BUCKET));
            assertTrue(state(UP).isAir());
        }
    }

    @Test
    void pouredFuelGivesWayToAPlacedBlock() {
        set(P, Blocks.STONE);
        pour(DIESEL_BUCKET.get());
        hold(COAL_GENERATOR_ITEM.get(), 1);
        // Clicking P's top face places the generator at UP, where the diesel source stands.
        click(P, Direction.UP);
        assertSame(COAL_GENERATOR.get(), state(UP).getBlock());
    }
}
