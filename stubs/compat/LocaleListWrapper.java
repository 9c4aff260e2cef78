// Stand-in for androidx.core's LocaleListCompat under the field names the code reads.
package compat;

public final class LocaleListWrapper {
    public final PlatformLocaleList impl;

    public LocaleListWrapper(PlatformLocaleList impl) {
        this.impl = impl;
    }
}
