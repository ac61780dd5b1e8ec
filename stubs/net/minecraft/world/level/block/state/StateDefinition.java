// Stand-in for the host (Minecraft 1.21.1): the properties a block's states carry.
package net.minecraft.world.level.block.state;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition<O, S> {
    private final S any;

    private StateDefinition(S any) { this.any = any; }

    /** The state with every property at its first value. */
    public S any() { return any; }

    public static class Builder<O, S> {
        private final O owner;
        private final Map<Property<?>, Comparable<?>> values = new LinkedHashMap<>();

        public Builder(O owner) { this.owner = owner; }

        public Builder<O, S> add(Property<?>... properties) {
            // Repeats are not rejected here, unlike vanilla, which throws on a duplicate property
            // name.
            for (Property<?> p : properties) values.put(p, (Comparable<?>) p.getPossibleValues().get(0));
            return this;
        }

        public StateDefinition<O, S> create(BiFunction<O, Map<Property<?>, Comparable<?>>, S> factory) {
            return new StateDefinition<>(factory.apply(owner, values));
        }

        List<Property<?>> properties() { return List.copyOf(values.keySet()); }
    }
}
