// Stand-in for androidx.core's platform locale-list holder (LocaleListPlatformWrapper, package-private in the served core).
package compat;

import android.os.LocaleList;

public final class PlatformLocaleList {
    public final LocaleList locales;

    public PlatformLocaleList(LocaleList locales) {
        this.locales = locales;
    }
}
