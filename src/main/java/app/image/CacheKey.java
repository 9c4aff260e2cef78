/*
 * Value key that combines an integer level with a ScaledSize. Two keys are equal when their levels
 * match and their configs are equal by ObjectsUtil.equal. hashCode mixes level and config with
 * fixed constant entries, so equal keys give equal hashes.
 */
package app.image;

import f9.ObjectsUtil;

import java.util.Arrays;

public final class CacheKey {
    public final int level;
    public final ScaledSize config;

    public CacheKey(int value, ScaledSize scaledSize) {
        level = value;
        config = scaledSize;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != this) {
            if (obj instanceof CacheKey) {
                CacheKey jsCodeCacheInfoKey = (CacheKey) obj;
                if (level == jsCodeCacheInfoKey.level) {
                    if (ObjectsUtil.equal(null, null) && ObjectsUtil.equal(config, jsCodeCacheInfoKey.config)) {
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
        return Arrays.hashCode(new Object[]{Integer.valueOf(level), Boolean.FALSE, null, config});
    }

    public static final class Builder {
        /**
         * Mutable holder whose level starts at 0 and whose config starts as null.
         */
        public ScaledSize config;
        public int level = 0;
    }
}
