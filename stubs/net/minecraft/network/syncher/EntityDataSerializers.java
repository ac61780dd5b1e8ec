// Stand-in for the host (Minecraft 1.21.1): the synced value kinds the mod uses.
package net.minecraft.network.syncher;

public final class EntityDataSerializers {
    public static final EntityDataSerializer<Integer> INT = new EntityDataSerializer<>(Integer.class);
    public static final EntityDataSerializer<Boolean> BOOLEAN = new EntityDataSerializer<>(Boolean.class);

    private EntityDataSerializers() {}
}
