package localization;

import android.os.LocaleList;

/** Stand-in for AppCompat's LocaleListCompat as its delegate reads it (its wrapper is private in the served library). */
public final class LocaleResult {
    public static final LocaleResult EMPTY = new LocaleResult(new LocaleHolder(LocaleList.getEmptyLocaleList()));

    public final LocaleHolder holder;

    public LocaleResult(LocaleHolder holder) {
        this.holder = holder;
    }
}
