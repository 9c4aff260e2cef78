/*
 * Final class with no fields that overrides equals and hashCode.
 */
package app.codec;

public final class ThrowingKey {
    @Override
    public boolean equals(Object obj) {
        throw null;
    }

    @Override
    public int hashCode() {
        throw null;
    }
}
