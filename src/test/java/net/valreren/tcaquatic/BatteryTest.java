/*
 * Drives battery items through the booted game using the harness helpers. Stacks are built with a
 * chosen value in the energy data component, then moved through menus or installed in and pulled
 * out of a scooter entity. Every check reads the charge back from the component, the item energy
 * capability or the entity. Server-side changes are followed by a sync or by ticks before the
 * client view is asserted.
 */
package net.valreren.tcaquatic;

import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.core.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.energy.IEnergyStorage;
import net.valreren.tcaquatic.entity.SeascotterEntity;
import net.valreren.tcaquatic.registry.*;
import org.junit.jupiter.api.Test;

class BatteryTest extends GameHarness {
    /**
     * Writes the charge straight into the data component rather than through the capability, so a
     * test can start from any amount; storageLimits shows a stack set to 150_000 reading 100_000
     * through the capability.
     */
    ItemStack bat(int fe) { var s = new ItemStack(ModItems.SEASCOTTER_BATTERY.get()); s.set(ModDataComponents.ENERGY.get(), fe); return s; }

    /**
     * A stack without the component counts as 0 FE, so an empty hand reads 0 instead of failing on
     * null unboxing.
     */
    int fe(ItemStack s) { Integer v = s.get(ModDataComponents.ENERGY.get()); return v == null ? 0 : v; }

    IEnergyStorage cap(ItemStack s) { return s.getCapability(Capabilities.EnergyStorage.ITEM); }

    /**
     * Replaces the server's first inventory slot; the sync is needed before client-side reads such
     * as hand() see the new stack.
     */
    void give(ItemStack s) { serverPlayer().getInventory().items.set(0, s); mc.syncFromServer(); }

    int hand() { return fe(mc.player.getMainHandItem()); }

    void use(Entity e) { mc.gameMode.interact(mc.player, e, MAIN_HAND); }

    void move(int slot) { mc.gameMode.handleInventoryMouseClick(mc.player.containerMenu.containerId, slot, 0, ClickType.QUICK_MOVE, mc.player); }

    /**
     * Reads menu slot 1 after n ticks, so two calls of charge(1) show the gain per tick: 400, then
     * 800.
     */
    int charge(int n) { ticks(n); return fe(mc.player.containerMenu.getSlot(1).getItem()); }

    SeascotterEntity scooter(int fe) {
        // i runs 0..146: x = i % 7 - 3 and z = i / 7 % 7 - 3 span -3..3 and y = 60 + i / 49 spans
        // 60..62, giving a 7 by 7 by 3 pool; for example i = 50 gives (-2, 61, -3).
        for (int i = 0; i < 147; i++) set(new BlockPos(i % 7 - 3, 60 + i / 49, i / 7 % 7 - 3), Blocks.WATER);
        hold(ModItems.SEASCOTTER.get(), 1);
        // Standing above the pool at y 63.5 and looking down is what lets useItem place the
        // scooter on the water.
        lookDownFrom(0.5, 63.5, 0.5);
        mc.gameMode.useItem(mc.player, MAIN_HAND);
        var l = mc.level.getEntitiesOfClass(SeascotterEntity.class);
        // The last entry is taken as the newest scooter, since a test may call this method more
        // than once.
        var s = l.get(l.size() - 1);
        // A negative fe skips the battery, leaving a scooter without one; otherwise the battery is
        // given and used on the scooter.
        if (fe >= 0) { give(bat(fe)); use(s); }
        return s;
    }

    double drive(SeascotterEntity s) {
        // With an empty hand the interaction mounts the player, which the assert below checks
        // through getVehicle.
        give(ItemStack.EMPTY);
        use(s);
        double z = s.getZ();
        mc.player.input.up = true;
        ticks(10);
        assertTrue(s.isInWater() && s == mc.player.getVehicle());
        // Distance along +Z over the 10 ticks; 0 means no thrust.
        return s.getZ() - z;
    }

    @Test
    void generatorChargesBatteryInSlotOne() {
        BlockPos pos = new BlockPos(4, 64, 4);
        set(pos, ModBlocks.COAL_GENERATOR.get());
        hold(Items.COAL, 1);
        click(pos, Direction.NORTH);
        // The first shift-click sends the coal into the generator, and 20 ticks pass before the
        // empty battery is given and shift-clicked in.
        move(29);
        ticks(20);
        give(bat(0));
        move(29);
        assertEquals(400, charge(1));
        assertEquals(800, charge(1));
    }

    @Test
    void installedBatteryDrivesTheScooter() {
        SeascotterEntity s = scooter(1000);
        assertTrue(mc.player.getMainHandItem().isEmpty() && s.hasBattery() && s.getFuel() == 1000);
        give(bat(500));
        use(s);
        assertEquals(500, hand());
        assertTrue(drive(s) > 0.5);
        int f = s.getFuel();
        ticks(5);
        // Driving costs 6 energy per tick: 5 ticks take 30.
        assertEquals(f - 30, s.getFuel());
    }

    @Test
    void ejectPickUpBreakAndReloadKeepCharge() {
        SeascotterEntity s = scooter(600);
        for (int i = 0; i < 14; i++) mc.gameMode.attack(mc.player, s);
        // After 14 attacks the second ItemEntity in the level must carry the 600 FE.
        assertEquals(600, fe(level().getEntitiesOfClass(ItemEntity.class).get(1).getItem()));
        s = scooter(700);
        mc.player.setShiftKeyDown(true);
        use(s);
        // Sneaking use with an empty hand moves the 700 FE battery into the hand and leaves the
        // scooter without one; the next sneaking use puts it back.
        assertTrue(hand() == 700 && !s.hasBattery());
        use(s);
        var e = ModEntities.SEASCOTTER.get().create(level());
        // A fresh entity loaded from the server copy's saved tag must still have the battery and
        // its 700 FE.
        e.load(level().getEntity(s.getId()).saveWithoutId(new CompoundTag()));
        assertTrue(e.hasBattery() && e.getFuel() == 700);
        mc.gameMode.attack(mc.player, s);
        assertEquals(700, hand());
    }

    @Test
    void stackKeepsChargeInNbtAndOnClient() {
        var tag = bat(1234).save(level().registryAccess());
        assertEquals(1234, fe(ItemStack.parseOptional(level().registryAccess(), (CompoundTag) tag)));
        give(bat(4321));
        assertEquals(4321, hand());
    }

    @Test
    void storageLimits() {
        ItemStack s = bat(0);
        IEnergyStorage e = cap(s), o = cap(bat(150_000));
        assertEquals(0, e.extractEnergy(10, false));
        // A simulated receive accepts 2000 and leaves the stack at 0, so their sum is 2000.
        assertEquals(2000, e.receiveEnergy(5000, true) + fe(s));
        assertEquals(2000, e.receiveEnergy(5000, false));
        assertEquals(2000, e.extractEnergy(5000, false));
        // Capacity caps intake: 99_000 takes only 1000 of the 2000 offered, and a full stack
        // accepts nothing.
        assertEquals(1000, cap(bat(99_000)).receiveEnergy(2000, false));
        assertEquals(100_000, o.getEnergyStored());
        assertEquals(0, o.receiveEnergy(100, false));
    }

    @Test
    void noThrustWithoutChargeCreativeKeepsBattery() {
        // scooter(-1) has no battery, so driving moves it 0.
        assertEquals(0, drive(scooter(-1)));
        serverPlayer().getAbilities().instabuild = true;
        SeascotterEntity s = scooter(0);
        // In creative the battery used on the scooter is installed yet stays in hand; with 0 FE
        // there is still no thrust.
        assertTrue(mc.player.getMainHandItem().is(ModItems.SEASCOTTER_BATTERY.get()) && s.hasBattery());
        assertEquals(0, drive(s));
    }
}
