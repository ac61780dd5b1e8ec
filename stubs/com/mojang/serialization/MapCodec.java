// Stand-in for the host's serialization library: the codec of a block, which rebuilds it from its properties.
package com.mojang.serialization;

import java.util.function.Function;

public class MapCodec<A> {
    private final Function<Object, A> factory;

    @SuppressWarnings("unchecked")
    public <P> MapCodec(Function<P, A> factory) { this.factory = (Function<Object, A>) factory; }

    public A create(Object properties) { return factory.apply(properties); }
}
