/*
 * Adapts a value mapper and a source of two values into a LongProvider: first and second take the
 * source's matching value and return it passed through the mapper.
 */
package app.mapping;

import app.bridge.ChannelHandler2;

import android.app.AlertDialog;

import suppliers.Supplier;

import providers.LongProvider;

import holders.Holder;

import listeners.Listener;

import equality.Equality;

public final class ValueSource implements LongProvider {
    public static StringIntMap counts;

    // What these hold depends on the constructor that was used.
    public final Object function;
    public final Object source;

    public ValueSource(Supplier supplier, AlertDialog defaultValue) {
        source = supplier;
        function = defaultValue;
    }

    public ValueSource(Holder supplier, Listener listener) {
        function = supplier;
        source = listener;
        // Registers this instance as the listener's callback after both fields are set.
        listener.callback = new ValueSourceCallback(this);
    }

    @Override
    public long first() {
        // Works only when function is a ChannelHandler2 and source an Equality, as the last
        // constructor sets them; otherwise the casts throw ClassCastException, and a null mapped
        // result fails on unboxing.
        return (Long) ((ChannelHandler2) function).apply(((Equality) source).first());
    }

    @Override
    public long second() {
        return (Long) ((ChannelHandler2) function).apply(((Equality) source).second());
    }

    public ValueSource(ChannelHandler2 mapper, Equality values) {
        function = mapper;
        source = values;
    }
}
