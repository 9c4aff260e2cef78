/*
 * Declares a final class overriding both equals and hashCode from Object.
 */
package app.encoding;

public final class ValueWrapper {
    @Override
    public final boolean equals(Object obj) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
