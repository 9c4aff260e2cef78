/*
 * Fieldless final class that overrides equals and hashCode from Object.
 */
package app.encoding;

public final class BarcodeOptions {
    @Override
    public final boolean equals(Object o) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
