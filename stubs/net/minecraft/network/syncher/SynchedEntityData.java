// Stand-in for the host (Minecraft 1.21.1): an entity's synced values; the server's are copied to the client's each tick.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;

public class SynchedEntityData {
    /** The last id handed out per class; a subclass continues after its nearest ancestor's. */
    private static final Map<Class<?>, Integer> ID_POOL = new HashMap<>();

    private final Map<Integer, Object> values;

    private SynchedEntityData(Map<Integer, Object> values) { this.values = values; }

    public static <T> EntityDataAccessor<T> defineId(Class<? extends SyncedDataHolder> clazz, EntityDataSerializer<T> serializer) {
        int id = -1;
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            if (ID_POOL.containsKey(c)) { id = ID_POOL.get(c); break; }
        }
        // Ids are handed out without limit here, unlike Minecraft, which throws past id 254.
        ID_POOL.put(clazz, ++id);
        return new EntityDataAccessor<>(id, serializer);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(EntityDataAccessor<T> accessor) {
        if (!values.containsKey(accessor.id())) throw new IllegalArgumentException("Unknown data id " + accessor.id());
        return (T) values.get(accessor.id());
    }

    public <T> void set(EntityDataAccessor<T> accessor, T value) {
        if (!values.containsKey(accessor.id())) throw new IllegalArgumentException("Unknown data id " + accessor.id());
        values.put(accessor.id(), value);
    }

    /** Takes every value of the other side's data (the server's, on the client). */
    public void copyFrom(SynchedEntityData other) { values.putAll(other.values); }

    public static class Builder {
        private final Map<Integer, Object> values = new HashMap<>();

        public Builder(SyncedDataHolder holder) {}

        public <T> Builder define(EntityDataAccessor<T> accessor, T value) {
            if (values.containsKey(accessor.id())) throw new IllegalArgumentException("Duplicate id value for " + accessor.id());
            values.put(accessor.id(), value);
            return this;
        }

        public SynchedEntityData build() { return new SynchedEntityData(values); }
    }
}
