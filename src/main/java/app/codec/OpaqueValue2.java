/*
 * Overrides equals and hashCode, and every call to either throws NullPointerException.
 */
package app.codec;

public final class OpaqueValue2 {
    @Override
    public final boolean equals(Object obj) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
