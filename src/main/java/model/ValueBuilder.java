package model;

import app.codec.ImmutableArrayList;

/**
 * Collects the list a WrappedValue wraps.
 */
public final class ValueBuilder {
    public ImmutableArrayList value;
}
