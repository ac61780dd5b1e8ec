// Stand-in for the host's serialization library: writes a value under a key of saved data and reads it back.
package com.mojang.serialization;

import net.minecraft.nbt.CompoundTag;

public interface Codec<A> {
    Codec<Integer> INT = new Codec<>() {
        @Override public void write(CompoundTag tag, String key, Integer value) { tag.putInt(key, value); }
        @Override public Integer read(CompoundTag tag, String key) { return tag.getInt(key); }
    };

    void write(CompoundTag tag, String key, A value);

    A read(CompoundTag tag, String key);
}
