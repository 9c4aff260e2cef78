package localization;

import android.os.LocaleList;

/** Stand-in for AppCompat's platform locale-list wrapper (its field is private in the served library). */
public final class LocaleHolder {
    public final LocaleList list;

    public LocaleHolder(LocaleList list) {
        this.list = list;
    }
}
