package localization;

import android.os.Build;

/** Stand-in for AppCompat's platform check: per-app locales live in the framework's LocaleManager from API 33. */
public final class Platform {
    private Platform() {
    }

    public static boolean supportsLocaleManager() {
        return Build.VERSION.SDK_INT >= 33;
    }
}
