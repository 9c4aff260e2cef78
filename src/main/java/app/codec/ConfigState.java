package app.codec;

import app.util.ObjectsUtil;
import java.util.Arrays;

/**
 * Snapshot of five EncodingState fields; equality and hashing depend on those fields alone.
 */
public final class ConfigState {
    public final PrimaryKey primaryKey;
    public final Boolean enabled;
    public final WrappedValue wrappedValue;
    public final Payload firstPayload;
    public final Payload secondPayload;

    public ConfigState(EncodingState encodingState) {
        this.primaryKey = encodingState.primaryKey;
        this.enabled = encodingState.enabled;
        this.wrappedValue = encodingState.wrappedValue;
        this.firstPayload = encodingState.firstPayload;
        this.secondPayload = encodingState.secondPayload;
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
        return ObjectsUtil.equal(this.primaryKey, configState.primaryKey) && ObjectsUtil.equal(null, null) && ObjectsUtil.equal(this.enabled, configState.enabled) && ObjectsUtil.equal(null, null) && ObjectsUtil.equal(this.wrappedValue, configState.wrappedValue) && ObjectsUtil.equal(this.firstPayload, configState.firstPayload) && ObjectsUtil.equal(this.secondPayload, configState.secondPayload);
    }

    @Override
    public final int hashCode() {
        // Hashes the same fields that equals compares, so equal states get equal hashes; the null
        // slots count as 0 for every instance.
        Object[] objArr = {this.primaryKey, null, this.enabled, null, this.wrappedValue, this.firstPayload, this.secondPayload};
        return Arrays.hashCode(objArr);
    }
}
