/*
 * Value key that pairs a ScaleKey with a float scale, used as the config inside CacheKey.
 */
package app.image;

import bc.ScaleKey;

import f9.ObjectsUtil;

import java.util.Arrays;

public final class ScaledSize {
    public final ScaleKey key;
    public final float scale;

    public ScaledSize(ScaleKey scaleKey, float f) {
        key = scaleKey;
        scale = f;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != this) {
            if (obj instanceof ScaledSize) {
                ScaledSize smartScaleInfoKey = (ScaledSize) obj;
                if (ObjectsUtil.equal(key, smartScaleInfoKey.key)) {
                    // The float is compared exactly, so scales 0.5 and 0.50001 make different
                    // keys, and callers must pass identical values to match the same entry.
                    if (scale == smartScaleInfoKey.scale) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Object[] objArr = new Object[2];
        // The scale is boxed so that Arrays.hashCode uses Float.hashCode for it.
        Float f = scale;
        objArr[0] = key;
        objArr[1] = f;
        return Arrays.hashCode(objArr);
    }
}
