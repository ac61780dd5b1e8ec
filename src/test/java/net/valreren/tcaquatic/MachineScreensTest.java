/*
 * Opens the three machine screens in the running client and checks them through rendered frames:
 * pixel colours, drawn text and hover tooltips gathered by the harness's GuiGraphics. Coordinates
 * given to frame, press and px are relative to the GUI's top-left corner at (L, T). Button presses
 * and shift-clicks go through the client game mode, and a tick is waited wherever the server must
 * act before the menu's synced values change.
 */
package net.valreren.tcaquatic;

import static net.minecraft.core.Direction.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.util.*;
import javax.imageio.ImageIO;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.*;
import net.minecraft.world.level.ItemLike;
import net.neoforged.neoforge.capabilities.Capabilities.*;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;
import net.valreren.tcaquatic.client.screen.*;
import net.valreren.tcaquatic.menu.*;
import net.valreren.tcaquatic.registry.*;
import net.valreren.tcaquatic.util.SideConfig.*;
import org.junit.jupiter.api.Test;

class MachineScreensTest extends GameHarness {
    /**
     * Screen position of the GUI's top-left corner; every helper adds L and T to its local x and
     * y.
     */
    static final int L = 125, T = 37;
    final BlockPos pos = new BlockPos(0, 64, 0), east = new BlockPos(1, 64, 0);

    private BaseMachineMenu open(BlockPos p) {
        // Closes a screen left open by an earlier call so that the menu cast below is the new one.
        if (mc.screen != null) mc.screen.onClose();
        click(p, NORTH);
        // One tick lets the server open the menu and the client receive it before containerMenu is
        // cast.
        ticks(1);
        return (BaseMachineMenu) mc.player.containerMenu;
    }

    private GuiGraphics frame(int x, int y) {
        // Renders with the mouse at the GUI-relative point, so the tooltip for that spot lands in
        // the returned gui.
        mc.gameRenderer.render(0, L + x, T + y);
        return mc.gameRenderer.gui;
    }

    private void press(int x, int y) { mc.screen.mouseClicked(L + x, T + y, 0); }

    private int px(GuiGraphics g, int x, int y, int w, int h, int color) {
        int n = 0;
        // Walks the w by h box row by row, i % w being the column and i / w the row, counting only
        // exact ARGB matches; w 1 and h 52 checks one column 52 pixels tall.
        for (int i = 0; i < w * h; i++) n += g.image().getRGB(L + x + i % w, T + y + i / w) == color ? 1 : 0;
        return n;
    }

    private void give(int slot, ItemLike item, int n) {
        serverPlayer().getInventory().items.set(slot, new ItemStack(item, n));
        mc.syncFromServer();
    }

    private void shift(int slot) {
        mc.gameMode.handleInventoryMouseClick(mc.player.containerMenu.containerId, slot, 0, ClickType.QUICK_MOVE, mc.player);
    }

    private Item at(int slot) { return mc.player.containerMenu.getSlot(slot).getItem().getItem(); }

    private List<Mode> modes(BaseMachineMenu m) {
        List<Mode> l = new ArrayList<>();
        // Snapshot of every channel and face mode in enum order, so two snapshots are equal only
        // when no side changed.
        for (Channel c : Channel.values()) for (Face f : Face.values()) l.add(m.getSideMode(c, f));
        return l;
    }

    /**
     * The hover tooltip list as text, for example [Front: Input].
     */
    private String tip(int x, int y) { return frame(x, y).tooltips.toString(); }

    private void fillRefinery() {
        var e = level().getCapability(EnergyStorage.BLOCK, pos, UP);
        // Ten offers of 1000 FE through the top face, then 2000 mB of crude oil, before any screen
        // is opened.
        for (int i = 0; i < 10; i++) e.receiveEnergy(1000, false);
        level().getCapability(FluidHandler.BLOCK, pos, UP)
                .fill(new FluidStack(ModFluids.CRUDE_OIL.get(), 2000), IFluidHandler.FluidAction.EXECUTE);
    }

    @Test
    void rightClickOpensEachScreenWithSyncedGauges() throws Exception {
        new File("target/screens").mkdirs();
        for (var b : List.of(ModBlocks.OIL_SHALE_PROCESSOR, ModBlocks.COAL_GENERATOR, ModBlocks.OIL_REFINERY)) {
            set(pos, b.get());
            if (b == ModBlocks.OIL_REFINERY) fillRefinery();
            open(pos);
            GuiGraphics g = frame(25, 40);
            ImageIO.write(g.image(), "png", new File("target/screens/" + b.getId().getPath() + ".png"));
            // The screen title must be among the texts drawn in the frame.
            assertTrue(g.texts.contains(mc.screen.getTitle().getString()));
        }
        // The refinery is the last block in the loop, so its screen is still open here.
        assertInstanceOf(OilRefineryScreen.class, mc.screen);
        GuiGraphics g = frame(25, 40);
        assertEquals(List.of("Crude Oil: 2000 / 8000 mB"), g.tooltips);
        assertEquals(0x80101010, g.image().getRGB(0, 0), "the world behind is dimmed once a frame");
        // 13 pixels of the 52-pixel column match 52 times 2000 / 8000; the 25 at x 9 matches 52
        // times 9970 / 20000 = 25.9 rounded down.
        assertEquals(13, px(g, 25, 16, 1, 52, 0xFF1E1A16));
        assertEquals(25, px(g, 9, 16, 1, 52, 0xFFE02C2C));
        assertEquals("[Energy: 9970 / 20000 FE]", tip(9, 40));
    }

    @Test
    void sidePanelCyclesAFaceOnTheServerAndSwitchesChannels() {
        set(pos, ModBlocks.OIL_SHALE_PROCESSOR.get());
        open(pos);
        // Energy is reachable on the north face before the front mode changes.
        assertNotNull(level().getCapability(EnergyStorage.BLOCK, pos, NORTH));
        press(158, 5);
        assertEquals("[Front: Input]", tip(76, 49));
        press(76, 49);
        // The tooltip changes only after a tick brings the server's new mode back to the menu.
        ticks(1);
        assertEquals("[Front: None]", tip(76, 49));
        assertEquals(28, px(frame(0, 0), 74, 47, 28, 1, 0xFF6B6B6B));
        // With the front set to None, energy is no longer exposed on the north face.
        assertNull(level().getCapability(EnergyStorage.BLOCK, pos, NORTH));
        press(80, 20);
        // After the press at (80, 20) the same button reports Output, the mode of another channel.
        assertEquals("[Front: Output]", tip(76, 49));
    }

    @Test
    void modeButtonSwitchesProductAndRestartsTheCycle() {
        set(pos, ModBlocks.OIL_REFINERY.get());
        fillRefinery();
        open(pos);
        ticks(40);
        GuiGraphics g = frame(0, 0);
        assertTrue(g.texts.contains("Mode: Diesel"));
        // 40 ticks into the Diesel cycle, 20 of the 40 pixels of that row are lit.
        assertEquals(20, px(g, 46, 30, 40, 1, 0xFFE8A33D));
        press(60, 55);
        frame(0, 0);
        // The second frame after the mode press is the one checked: new product name, and none of
        // the row lit.
        g = frame(0, 0);
        assertTrue(g.texts.contains("Mode: Gasoline 95"));
        assertEquals(0, px(g, 46, 30, 40, 1, 0xFFE8A33D));
    }

    @Test
    void shiftClickMovesStacksIntoAcceptingSlotsAndBack() {
        set(pos, ModBlocks.OIL_SHALE_PROCESSOR.get());
        set(east, ModBlocks.COAL_GENERATOR.get());
        give(0, Items.COAL, 1);
        open(east);
        shift(29);
        // From the generator screen, shift-clicking slot 29 leaves coal in menu slot 0.
        assertEquals(Items.COAL, at(0));
        give(1, ModItems.OIL_SHALE.get(), 10);
        give(2, Items.BUCKET, 1);
        open(pos);
        shift(31);
        shift(32);
        // On the processor, shale lands in menu slot 0 and the bucket in slot 1; after 1050 ticks
        // slot 2 holds a crude oil bucket, which a shift-click moves to slot 38.
        assertEquals(10, mc.player.containerMenu.getSlot(0).getItem().getCount());
        assertEquals(Items.BUCKET, at(1));
        ticks(1050);
        assertEquals(ModItems.CRUDE_OIL_BUCKET.get(), at(2));
        shift(2);
        assertEquals(Items.AIR, at(2));
        assertEquals(ModItems.CRUDE_OIL_BUCKET.get(), at(38));
    }

    @Test
    void sideButtonRulesAndRefusals() {
        Set<Integer> ids = new HashSet<>();
        // Each channel and face pair must map to a distinct button id, and none may equal the
        // refinery's toggle id.
        for (Channel c : Channel.values()) for (Face f : Face.values()) assertTrue(ids.add(BaseMachineMenu.sideButtonId(c, f)));
        assertFalse(ids.contains(OilRefineryMenu.BUTTON_TOGGLE_MODE));

        set(pos, ModBlocks.COAL_GENERATOR.get());
        BaseMachineMenu m = open(pos);
        // Two presses of the energy front button step it from its start to NONE, then OUTPUT, with
        // a tick each for the server.
        for (Mode want : List.of(Mode.NONE, Mode.OUTPUT)) {
            mc.gameMode.handleInventoryButtonClick(m.containerId, BaseMachineMenu.sideButtonId(Channel.ENERGY, Face.FRONT));
            ticks(1);
            assertEquals(want, m.getSideMode(Channel.ENERGY, Face.FRONT));
        }
        List<Mode> before = modes(m);
        // Ids -1, 0, 1, 99 and 118 must leave every side mode of the generator unchanged.
        for (int id : new int[] {-1, 0, 1, 99, 118}) mc.gameMode.handleInventoryButtonClick(m.containerId, id);
        ticks(1);
        assertEquals(before, modes(m));

        Item crude = ModItems.CRUDE_OIL_BUCKET.get();
        give(0, crude, 1);
        give(1, crude, 1);
        give(2, ModItems.OIL_SHALE.get(), 1);
        set(pos, ModBlocks.OIL_REFINERY.get());
        open(pos);
        shift(29);
        shift(30);
        shift(31);
        // The refinery accepts only the first crude bucket: the second stays in slot 30 and the
        // oil shale in slot 31 is refused.
        assertEquals(crude, at(0));
        assertEquals(Items.AIR, at(1));
        assertEquals(crude, at(30));
        assertEquals(ModItems.OIL_SHALE.get(), at(31));
    }
}
