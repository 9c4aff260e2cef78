/*
 * Holds an ImmutableArrayList taken from a ValueBuilder, and equality and hashing depend on that
 * list alone.
 */
package app.codec;

import java.util.Arrays;
import model.ValueBuilder;

public final class WrappedValue {
    public final ImmutableArrayList value;

    /**
     * Throws ClassCastException if the builder's value is not a ImmutableArrayList.
     */
    public WrappedValue(ValueBuilder valueBuilder) {
        this.value = (ImmutableArrayList) valueBuilder.value;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof WrappedValue)) {
            return false;
        }
        // Objects.equals treats two null values as equal.
        return java.util.Objects.equals(this.value, ((WrappedValue) obj).value);
    }

    @Override
    public int hashCode() {
        // The hash of a one-element array is 31 plus the value's hash, so a null value hashes to
        // 31.
        return Arrays.hashCode(new Object[]{this.value});
    }
}
