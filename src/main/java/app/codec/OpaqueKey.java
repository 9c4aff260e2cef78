/*
 * Final class with an explicit no-argument constructor and its own equals and hashCode overrides.
 */
package app.codec;

public final class OpaqueKey {

    public OpaqueKey() {
        super();
    }

    @Override
    public final boolean equals(final Object other) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
