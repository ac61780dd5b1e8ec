// Stand-in for the host (Minecraft 1.21.1): a source of sampled ints.
package net.minecraft.util.valueproviders;

import net.minecraft.util.RandomSource;

public abstract class IntProvider {
    public abstract int sample(RandomSource random);
}
