/*
 * Keeps, for each machine, a mode per channel (energy, fluid or item) and per face relative to the
 * machine's front. It also keeps a copy of the preset defaults and the modes each channel may
 * cycle through. The builder calls channel and preset set up the allowed cycles and the starting
 * modes. cycle then steps a face through its channel's allowed modes. toFace and toDirection
 * convert between relative faces and world directions for a given front. Each channel is packed
 * into 2 bits per face for syncing and NBT. save and load write and read that packing together
 * with a version number.
 */
package net.valreren.tcaquatic.util;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.Map;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;

public class SideConfig {

    public enum Channel { ENERGY, FLUID, ITEM }

    public enum Mode { NONE, INPUT, OUTPUT }

    public enum Face { FRONT, BACK, LEFT, RIGHT, TOP, BOTTOM }

    private static final Face[] FACES = Face.values();

    private static final Channel[] CHANNELS = Channel.values();

    /**
     * Each key is indexed by Channel ordinal, so this array must stay in the same order as the
     * enum.
     */
    private static final String[] KEYS = { "SideEnergy", "SideFluid", "SideItem" };

    private static final String VERSION_KEY = "SideConfigVersion";

    private static final int VERSION = 1;

    /**
     * A channel with no entry here is reported as absent by has(), and cycle does nothing for it.
     */
    private final Map<Channel, Mode[]> allowed = new EnumMap<>(Channel.class);

    /**
     * Indexed as [channel ordinal][face ordinal].
     */
    private final Mode[][] modes    = new Mode[CHANNELS.length][FACES.length];

    private final Mode[][] defaults = new Mode[CHANNELS.length][FACES.length];

    public SideConfig() {
        for (int c = 0; c < CHANNELS.length; c++) {
            Arrays.fill(modes[c], Mode.NONE);
            Arrays.fill(defaults[c], Mode.NONE);
        }
    }

    /**
     * If both flags are false, the channel gets no entry. Calling this again for the same channel
     * replaces its cycle.
     */
    public SideConfig channel(Channel channel, boolean inputs, boolean outputs) {
        if (inputs && outputs)  allowed.put(channel, new Mode[] { Mode.NONE, Mode.INPUT, Mode.OUTPUT });
        else if (inputs)        allowed.put(channel, new Mode[] { Mode.NONE, Mode.INPUT });
        else if (outputs)       allowed.put(channel, new Mode[] { Mode.NONE, Mode.OUTPUT });
        return this;
    }

    /**
     * Sets both the current mode and the default, so resetToDefaults restores these presets.
     */
    public SideConfig preset(Channel channel, Mode mode, Face... faces) {
        for (Face face : faces) {
            modes[channel.ordinal()][face.ordinal()] = mode;
            defaults[channel.ordinal()][face.ordinal()] = mode;
        }
        return this;
    }

    public void resetToDefaults() {
        for (int c = 0; c < CHANNELS.length; c++) {
            System.arraycopy(defaults[c], 0, modes[c], 0, FACES.length);
        }
    }

    public boolean has(Channel channel) { return allowed.containsKey(channel); }

    public Mode get(Channel channel, Face face) { return modes[channel.ordinal()][face.ordinal()]; }

    public Mode get(Channel channel, Direction side, Direction front) {
        return get(channel, toFace(side, front));
    }

    /**
     * If the current mode is not in the cycle, idx stays 0 and the face moves to cycle[1]. With
     * the cycle NONE, INPUT, OUTPUT, a face at OUTPUT (index 2) wraps round to NONE.
     */
    public void cycle(Channel channel, Face face) {
        Mode[] cycle = allowed.get(channel);
        if (cycle == null) return;
        Mode cur = get(channel, face);
        int idx = 0;
        for (int i = 0; i < cycle.length; i++) if (cycle[i] == cur) idx = i;
        modes[channel.ordinal()][face.ordinal()] = cycle[(idx + 1) % cycle.length];
    }

    /**
     * UP and DOWN are checked first. After that, front must be horizontal, because getClockWise
     * rejects vertical directions.
     */
    public static Face toFace(Direction side, Direction front) {
        if (side == Direction.UP)   return Face.TOP;
        if (side == Direction.DOWN) return Face.BOTTOM;
        if (side == front)          return Face.FRONT;
        if (side == front.getOpposite()) return Face.BACK;
        return side == front.getClockWise() ? Face.RIGHT : Face.LEFT;
    }

    public static Direction toDirection(Face face, Direction front) {
        return switch (face) {
            case FRONT  -> front;
            case BACK   -> front.getOpposite();
            case RIGHT  -> front.getClockWise();
            case LEFT   -> front.getCounterClockWise();
            case TOP    -> Direction.UP;
            case BOTTOM -> Direction.DOWN;
        };
    }

    /**
     * Uses 2 bits per face, 12 bits in all. For example, FRONT=INPUT (1) and BACK=OUTPUT (2) give
     * 1 | 2<<2 = 9.
     */
    public int pack(Channel channel) {
        int packed = 0;
        for (int i = 0; i < FACES.length; i++) packed |= modes[channel.ordinal()][i].ordinal() << (i * 2);
        return packed;
    }

    public void unpack(Channel channel, int packed) {
        for (int i = 0; i < FACES.length; i++) {
            // The unused value 3 decodes as NONE.
            int bits = (packed >> (i * 2)) & 0b11;
            modes[channel.ordinal()][i] = bits < Mode.values().length ? Mode.values()[bits] : Mode.NONE;
        }
    }

    public static Mode unpackOne(int packed, Face face) {
        int bits = (packed >> (face.ordinal() * 2)) & 0b11;
        return bits < Mode.values().length ? Mode.values()[bits] : Mode.NONE;
    }

    public void save(CompoundTag tag) {
        tag.putInt(VERSION_KEY, VERSION);
        for (Channel c : CHANNELS) tag.putInt(KEYS[c.ordinal()], pack(c));
    }

    public void load(CompoundTag tag) {
        // A missing version reads as 0, so older or absent data also falls back to the defaults.
        if (tag.getInt(VERSION_KEY) != VERSION) {
            resetToDefaults();
            return;
        }
        for (Channel c : CHANNELS) {
            // A channel whose key is absent keeps the modes it currently has.
            if (tag.contains(KEYS[c.ordinal()])) unpack(c, tag.getInt(KEYS[c.ordinal()]));
        }
    }
}
