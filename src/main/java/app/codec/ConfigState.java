/*
 * Holds an immutable snapshot of five values taken from an EncodingState, with value-based
 * equality so snapshots built from matching states compare equal and hash alike.
 */
package app.codec;

import java.util.Arrays;

public final class ConfigState {
    public final EncodingHeader primaryKey;
    public final Boolean enabled;
    public final WrappedValue wrappedValue;
    public final ImmutableArrayList firstPayload;
    public final ImmutableArrayList secondPayload;

    /**
     * Copies the references as they are, so the payload lists and the wrapped value are shared
     * with the EncodingState rather than duplicated.
     */
    public ConfigState(EncodingState encodingState) {
        this.primaryKey = encodingState.header;
        this.enabled = encodingState.enabled;
        this.wrappedValue = encodingState.holder;
        this.firstPayload = encodingState.first;
        this.secondPayload = encodingState.second;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ConfigState)) {
            return false;
        }
        ConfigState configState = (ConfigState) obj;
        // Compares field by field with null-safe equality, so two snapshots whose enabled values
        // are both null still match.
        return java.util.Objects.equals(this.primaryKey, configState.primaryKey) && java.util.Objects.equals(null, null) && java.util.Objects.equals(this.enabled, configState.enabled) && java.util.Objects.equals(null, null) && java.util.Objects.equals(this.wrappedValue, configState.wrappedValue) && java.util.Objects.equals(this.firstPayload, configState.firstPayload) && java.util.Objects.equals(this.secondPayload, configState.secondPayload);
    }

    @Override
    public final int hashCode() {
        // The array order follows the equals comparison, so equal snapshots give the same
        // Arrays.hashCode result.
        Object[] objArr = {this.primaryKey, null, this.enabled, null, this.wrappedValue, this.firstPayload, this.secondPayload};
        return Arrays.hashCode(objArr);
    }
}
