/*
 * Checks entity and fluid rendering. Vehicles are spawned on the server and synced to the client,
 * then the vertices the harness's render buffers collect for each texture's render type are read.
 * Vertex counts divided by 24 give cube counts, and frames at two partial ticks are compared to
 * tell whether a part moves.
 */
package net.valreren.tcaquatic;

import static net.valreren.tcaquatic.registry.ModEntities.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.*;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.*;
import net.neoforged.neoforge.client.extensions.common.IClientFluidTypeExtensions;
import net.valreren.tcaquatic.entity.AbstractVehicleEntity;
import net.valreren.tcaquatic.registry.*;
import org.junit.jupiter.api.Test;

class RenderingTest extends GameHarness {

    private AbstractVehicleEntity spawn(EntityType<?> type, int fuel) {
        var e = (AbstractVehicleEntity) type.create(level());
        e.setYRot(90);
        e.setFuel(fuel);
        level().addFreshEntity(e);
        mc.syncFromServer();
        // Spawns at yaw 90 with the given fuel and returns the client copy, found by id after the
        // sync.
        return (AbstractVehicleEntity) mc.level.getEntity(e.getId());
    }

    private List<float[]> frame(float pt, String n, boolean glass) {
        mc.gameRenderer.render(pt, -1, -1);
        var t = TCAquatic.id("textures/entity/" + n + ".png");
        // Translucent pass for glass, cutout otherwise; each list entry is one vertex's position
        // array.
        return mc.gameRenderer.buffers.buffers.get(glass ? RenderType.entityTranslucent(t) : RenderType.entityCutoutNoCull(t)).vertices;
    }

    /**
     * 24 vertices per cube: 6 faces of 4.
     */
    private int cubes(String n) { return frame(0, n, false).size() / 24; }

    /**
     * A model turns when the frames at partial tick 0 and 0.5 differ.
     */
    private boolean turns(String n) { return !Arrays.deepEquals(frame(0, n, false).toArray(), frame(.5f, n, false).toArray()); }

    private void click(Entity e, int battery) {
        // A negative value keeps the current hand; otherwise a battery with that charge is held
        // before interacting.
        if (battery >= 0) hold(ModItems.SEASCOTTER_BATTERY.get(), 1).set(ModDataComponents.ENERGY.get(), battery);
        mc.gameMode.interact(mc.player, e, InteractionHand.MAIN_HAND);
    }

    @Test
    void vehiclesDrawVisibleCubesUprightAlongHeading() {
        spawn(SUBMARINE.get(), 0);
        spawn(JET_SKI.get(), 0);
        spawn(SEASCOTTER.get(), 0);
        var sub = frame(0, "submarine", false);
        // 33 cubes; the highest y is 94/16 and the lowest x is -82/16.
        assertEquals(33 * 24, sub.size());
        assertEquals(94 / 16f, sub.stream().mapToDouble(p -> p[1]).max().getAsDouble(), 1e-4);
        assertEquals(-82 / 16f, sub.stream().mapToDouble(p -> p[0]).min().getAsDouble(), 1e-4);
        assertEquals(10, cubes("jet_ski"));
        assertEquals(7, cubes("seascotter"));
    }

    @Test
    void submarinePanesAreTranslucent() {
        spawn(SUBMARINE.get(), 0);
        // Four cubes are drawn in the translucent pass.
        assertEquals(4 * 24, frame(0, "submarine", true).size());
    }

    @Test
    void propellersTurnOnlyWithPowerPodOnlyWithBattery() {
        spawn(SUBMARINE.get(), 0);
        assertFalse(turns("submarine"));
        spawn(SUBMARINE.get(), 500);
        assertTrue(turns("submarine"));
        var scooter = spawn(SEASCOTTER.get(), 0);
        click(scooter, 0);
        // A 0 FE battery adds one cube, 7 to 8, without any spin; a sneaking empty-hand use
        // removes it, and a 50000 FE battery makes the model turn.
        assertEquals(8, cubes("seascotter"));
        assertFalse(turns("seascotter"));
        mc.player.setShiftKeyDown(true);
        click(scooter, -1);
        assertEquals(7, cubes("seascotter"));
        click(scooter, 50000);
        assertTrue(turns("seascotter"));
    }

    @Test
    void handlebarsEaseTowardOwnSkisTurn() {
        spawn(JET_SKI.get(), 0).setInputMask(AbstractVehicleEntity.IN_RIGHT);
        spawn(JET_SKI.get(), 0);
        for (double turn : new double[] {.1225, .2021}) {
            var v = frame(0, "jet_ski", false);
            // The first ski alone steers right; its 10 cubes fill vertices 0..239, so k = 216
            // reads it and k = 456 the idle ski. The x and z offset between vertex k and k + 4
            // gives the handlebar angle, .1225 then .2021 over two frames, and 0 for the idle ski.
            for (int k = 216; k < 480; k += 240)
                assertEquals(k < 240 ? turn : 0, Math.atan2(v.get(k)[0] - v.get(k + 4)[0], v.get(k + 4)[2] - v.get(k)[2]), 1e-4);
        }
    }

    @Test
    void fluidTypesGetTexturesAndTints() {
        var tints = new ArrayList<>();
        for (var t : List.of(ModFluidTypes.CRUDE_OIL, ModFluidTypes.DIESEL, ModFluidTypes.GASOLINE_95)) {
            var x = IClientFluidTypeExtensions.of(t.get());
            var n = "block/" + t.getId().getPath();
            // Still and flowing textures are block/ plus the fluid id path, with _still and _flow.
            assertEquals(List.of(TCAquatic.id(n + "_still"), TCAquatic.id(n + "_flow")), List.of(x.getStillTexture(), x.getFlowingTexture()));
            tints.add(x.getTintColor());
        }
        assertEquals(List.of(0xFF241F1A, 0xFFD9A445, 0xFF57C46E), tints);
    }
}
