/*
 * Plays the three vehicles end to end in the booted game: placing on water, fuelling with buckets,
 * boarding, driving through client input, descending, taking hits and saving. Each placement fills
 * a water volume below y 0 and places from above, then acts through the client game mode and reads
 * the server entity, or its client copy through c(), after ticks. Before each test the descend key
 * is released and one tick passes, so key state does not carry over.
 */
package net.valreren.tcaquatic;

import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static net.minecraft.world.InteractionResult.*;
import static net.valreren.tcaquatic.client.ModKeyMappings.DESCEND;
import static net.valreren.tcaquatic.registry.ModItems.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import net.minecraft.client.player.Input;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.*;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Blocks;
import net.valreren.tcaquatic.client.screen.SubmarineScreen;
import net.valreren.tcaquatic.entity.*;
import org.junit.jupiter.api.*;

class VehiclesTest extends GameHarness {
    final Item S = SUBMARINE.get(), J = JET_SKI.get(), C = SEASCOTTER.get();
    final Input in = mc.player.input;

    @BeforeEach
    void start() {
        DESCEND.setDown(false);
        ticks(1);
    }

    AbstractVehicleEntity place(Item item) {
        // x and z run -5..5 and y -12..-1, an 11 by 12 by 11 pool whose surface is at y 0.
        for (int x = -5; x < 6; x++) for (int y = -12; y < 0; y++) for (int z = -5; z < 6; z++) set(new BlockPos(x, y, z), Blocks.WATER);
        hold(item, 1);
        lookDownFrom(.5, 1, .5);
        // Placement must succeed; the last entity in the list is the one just placed.
        assertEquals(SUCCESS, mc.gameMode.useItem(mc.player, MAIN_HAND));
        var all = level().getEntitiesOfClass(AbstractVehicleEntity.class);
        return all.get(all.size() - 1);
    }

    /**
     * Client copy by id, used for interactions and position reads.
     */
    Entity c(Entity v) { return mc.level.getEntity(v.getId()); }

    Object use(Entity v, ItemLike i) {
        hold(i, 1);
        return mc.gameMode.interact(mc.player, c(v), MAIN_HAND);
    }

    AbstractVehicleEntity fuel(AbstractVehicleEntity v, int buckets) {
        // Submarines take diesel buckets, other vehicles gasoline 95.
        for (int i = 0; i < buckets; i++) use(v, v instanceof SubmarineEntity ? DIESEL_BUCKET : GASOLINE_95_BUCKET);
        return v;
    }

    void hit(Entity v, int n) { for (int i = 0; i < n; i++) mc.gameMode.attack(mc.player, c(v)); }

    long drops(Item i) { return level().getEntitiesOfClass(ItemEntity.class).stream().filter(e -> e.getItem().is(i)).count(); }

    double step(Entity v) {
        var p = c(v).position();
        ticks(1);
        // Horizontal distance covered in one tick.
        return Math.hypot(c(v).getX() - p.x, c(v).getZ() - p.z);
    }

    @Test
    void placeAtWater() {
        for (var item : List.of(S, J, C)) {
            mc.player.setYRot(30);
            var v = place(item);
            assertEquals(new ItemStack(item).getHoverName().getString(), v.getName().getString());
            assertEquals(30, c(v).getYRot());
            // The vehicle keeps the player's yaw of 30, floats within .2 of y 0 and the item is
            // used up.
            assertEquals(0, v.getY(), .2);
            assertTrue(mc.player.getMainHandItem().isEmpty());
        }
        serverPlayer().getAbilities().instabuild = true;
        place(J);
        assertTrue(mc.player.getMainHandItem().is(J));
        mc.player.setXRot(-90);
        // In creative the item stays in hand; looking straight up, useItem passes.
        assertEquals(PASS, mc.gameMode.useItem(mc.player, MAIN_HAND));
    }

    @Test
    void boardAndDrive() {
        // Three unfuelled vehicles kept for the seat check at the end.
        var cap = List.of(place(S), place(J), place(C));
        var v = fuel(place(S), 1);
        var j = fuel(place(J), 1);
        use(v, Items.AIR);
        assertSame(serverPlayer(), v.getControllingPassenger());
        in.up = true;
        ticks(2);
        int f = v.getFuel();
        assertTrue(step(v) > 0);
        ticks(9);
        assertEquals(1, v.getInputMask());
        // step ticks once and ticks(9) nine more, so 10 ticks forward cost 20 fuel, 2 per tick,
        // with input mask 1.
        assertEquals(20, f - v.getFuel());
        in.up = false;
        in.left = true;
        ticks(1);
        f = v.getFuel();
        ticks(5);
        // Turning with no forward input burns no fuel over 5 ticks.
        assertEquals(f, v.getFuel());
        assertNotEquals(0, c(v).getYRot());
        in.left = false;
        DESCEND.setDown(true);
        double y = v.getY();
        ticks(30);
        assertEquals(32, v.getInputMask());
        // Holding descend for 30 ticks sets mask 32 and sinks the submarine more than 3 blocks
        // while the rider's air stays at 299 or more.
        assertTrue(v.getY() < y - 3 && serverPlayer().isEyeInFluid(FluidTags.WATER) && serverPlayer().getAirSupply() >= 299);
        DESCEND.setDown(false);
        in.jumping = true;
        y = v.getY();
        ticks(20);
        assertTrue(v.getY() > y);
        use(j, Items.AIR);
        in.up = true;
        ticks(2);
        f = j.getFuel();
        ticks(10);
        // The jet ski burns 10 fuel in 10 ticks, 1 per tick.
        assertEquals(10, f - j.getFuel());
        for (int i = 0, n = 0; i < 3; i++, n = 0) {
            while (n < 10 && new ServerPlayer(level()).startRiding(cap.get(i))) n++;
            // New players board each idle vehicle until refused, capped at 10 tries: 9 for the
            // submarine, 2 for the jet ski, 1 for the scooter.
            assertEquals(new int[] {9, 2, 1}[i], n);
        }
    }

    @Test
    void refuel() {
        assertEquals(1000, fuel(place(S), 1).getFuel());
        // One bucket gives 1000 fuel and leaves an empty bucket in hand, without boarding.
        assertTrue(mc.player.getMainHandItem().is(Items.BUCKET) && !mc.player.isPassenger());
        assertEquals(2000, fuel(place(J), 2).getFuel());
    }

    @Test
    void hold() {
        var v = place(S);
        mc.player.setShiftKeyDown(true);
        use(v, Items.COAL);
        var s = assertInstanceOf(SubmarineScreen.class, mc.screen);
        // A sneaking use opens the hold screen; shift-clicking menu slot 54 moves the coal into
        // the hold, which must survive save and load.
        mc.gameMode.handleInventoryMouseClick(s.getMenu().containerId, 54, 0, ClickType.QUICK_MOVE, mc.player);
        var l = (SubmarineEntity) v.getType().create(level());
        l.load(v.saveWithoutId(new CompoundTag()));
        assertTrue(l.getHold().getItem(0).is(Items.COAL));
        mc.gameRenderer.render(0, -1, -1);
        assertTrue(mc.gameRenderer.gui.texts.contains("Submarine"));
        hit(v, 1);
        // A single sneaking hit returns the submarine to the hand and drops the coal from its
        // hold.
        assertTrue(v.isRemoved() && mc.player.getMainHandItem().is(S));
        assertEquals(1, drops(Items.COAL));
    }

    @Test
    void pickUpAndBreak() {
        mc.player.setShiftKeyDown(true);
        var v = place(J);
        hit(v, 1);
        assertTrue(v.isRemoved() && mc.player.getMainHandItem().is(J));
        mc.player.setShiftKeyDown(false);
        hit(v = place(J), 13);
        // Without sneaking, 13 hits leave the jet ski in place and the 14th breaks it with one
        // drop.
        assertFalse(v.isRemoved());
        hit(v, 1);
        assertTrue(v.isRemoved() && drops(J) == 1);
        // With entity drops off, breaking drops no item.
        level().getGameRules().getRule(GameRules.RULE_DOENTITYDROPS).set(false, null);
        hit(v = place(C), 14);
        assertTrue(v.isRemoved() && drops(C) == 0);
        serverPlayer().getAbilities().instabuild = true;
        hit(v = place(S), 1);
        // In creative a single hit removes the vehicle with no drop.
        assertTrue(v.isRemoved() && drops(S) == 0);
    }

    @Test
    void hudAndView() {
        var r = mc.gameRenderer;
        var vs = List.of(fuel(place(S), 1), fuel(place(J), 3), place(C));
        use(vs.get(0), Items.AIR);
        assertTrue(List.of(mc.options.keyMappings).contains(DESCEND));
        DESCEND.setDown(true);
        ticks(30);
        r.render(0, -1, -1);
        assertFalse(r.waterOverlay);
        assertEquals(256, r.fogFar);
        // In the descended submarine the water overlay is off, fog reaches 256 and the camera sits
        // 10 back.
        assertEquals(10, r.cameraDistance);
        use(vs.get(1), Items.AIR);
        r.render(0, -1, -1);
        assertTrue(r.gui.texts.contains("Fuel: 3000 / 6000 mB"));
        // 3 buckets show 3000 of 6000; the pixel at x 212 has the gasoline 95 tint that
        // RenderingTest checks, and x 213 does not.
        assertEquals(0xFF57C46E, r.gui.image().getRGB(212, 178));
        assertEquals(0xFF101010, r.gui.image().getRGB(213, 178));
        assertEquals(6.5, r.cameraDistance);
        use(vs.get(2), Items.AIR);
        r.render(0, -1, -1);
        assertTrue(r.gui.texts.contains("Energy: 0 / 100000 FE"));
        // The camera distance is 6.5 on the jet ski and 5.5 on the scooter, whose HUD shows 0 FE.
        assertEquals(5.5, r.cameraDistance);
    }

    @Test
    void saveAndLoad() {
        var v = fuel(place(S), 2);
        hit(v, 5);
        var tag = v.saveWithoutId(new CompoundTag());
        var l = (AbstractVehicleEntity) v.getType().create(level());
        l.load(tag);
        assertEquals(2000, l.getFuel());
        level().addFreshEntity(l);
        ticks(1);
        hit(l, 9);
        // 5 hits before saving plus 9 after loading remove the vehicle.
        assertTrue(l.isRemoved());
        tag.putInt("Fuel", 99999);
        l.load(tag);
        // A stored fuel of 99999 loads as 16000.
        assertEquals(16000, l.getFuel());
    }

    @Test
    void throttleCapsReverseAndDrags() {
        use(fuel(place(J), 1), Items.AIR);
        var j = mc.player.getVehicle();
        in.down = true;
        ticks(15);
        // Held reverse settles at 1.25 times .45 = 0.5625 per tick.
        assertEquals(1.25 * .45, step(j), 1e-6);
        in.down = false;
        // Released, speed decays by .9 per tick: 0.50625, and is 0 after 80 more ticks.
        assertEquals(1.25 * .45 * .9, step(j), 1e-6);
        ticks(80);
        assertEquals(0, step(j));
    }

    @Test
    void burnClampsAtEmptyThenNoThrust() {
        var v = place(S);
        var tag = v.saveWithoutId(new CompoundTag());
        tag.putInt("Fuel", 3);
        v.load(tag);
        use(v, Items.AIR);
        in.up = true;
        ticks(4);
        assertEquals(0, v.getFuel());
        var a = step(v);
        // 3 fuel run out within 4 ticks; the submarine then coasts, each step .94 of the one
        // before.
        assertEquals(a * .94, step(v), 1e-9);
        assertTrue(a > .01);
    }

    @Test
    void serviceRefusals() {
        var s = place(S);
        var j = fuel(place(J), 6);
        assertEquals(SUCCESS, use(j, GASOLINE_95_BUCKET));
        // A full jet ski at 6000 still returns SUCCESS for a seventh bucket, but keeps the bucket
        // in hand and does not board.
        assertTrue(j.getFuel() == 6000 && mc.player.getMainHandItem().is(GASOLINE_95_BUCKET.get()) && !mc.player.isPassenger());
        use(j, Items.COAL);
        assertSame(c(j), mc.player.getVehicle());
        use(s, GASOLINE_95_BUCKET);
        assertTrue(c(s) == mc.player.getVehicle() && s.getFuel() == 0);
        use(j, Items.BUCKET);
        // Coal, gasoline used on the submarine and an empty bucket each board instead, with fuel
        // unchanged.
        assertSame(c(j), mc.player.getVehicle());
    }
}
