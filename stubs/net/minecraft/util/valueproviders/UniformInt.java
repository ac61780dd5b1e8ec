// Stand-in for the host (Minecraft 1.21.1): an int drawn evenly from a closed range.
package net.minecraft.util.valueproviders;

import net.minecraft.util.RandomSource;

public class UniformInt extends IntProvider {
    private final int min, max;

    private UniformInt(int min, int max) { this.min = min; this.max = max; }

    /**
     * Minecraft's of throws when max is below min, but this stub does not.
     */
    public static UniformInt of(int min, int max) { return new UniformInt(min, max); }

    @Override public int sample(RandomSource random) { return min + random.nextInt(max - min + 1); }
}
