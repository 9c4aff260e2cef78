/*
 * Exposes the Android SDK level, read once by reflection inside a holder class that loads on first
 * use.
 */
package compat.version;

import throwable.SuppressionStrategy;

public final class BuildVersion extends SuppressionStrategy {
    public static final class SdkIntHolder {
        public static final Integer sdkInt;

        static {
            Integer result = null;
            try {
                Object value = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
                if (value instanceof Integer) {
                    result = (Integer) value;
                }
            } catch (Throwable e) {
                // Lookup failed; the version stays unknown.
            }
            // Null when the class or field is missing, the value is not an Integer, or it is zero
            // or negative.
            sdkInt = result != null && result > 0 ? result : null;
        }
    }
}
