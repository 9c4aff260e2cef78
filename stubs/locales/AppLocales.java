package locales;

import android.app.LocaleManager;
import android.content.Context;
import android.os.LocaleList;

import java.lang.ref.WeakReference;

import collection.CompactSet;
import localization.LocaleResult;

/**
 * Stand-in for AppCompat's delegate as its per-app locale sync reads it (the served AppCompat keeps
 * these statics package-private): the live delegates, the locales stored without a LocaleManager,
 * and whether the sync has run.
 */
public class AppLocales {
    public static final CompactSet<WeakReference<AppLocales>> activeDelegates = new CompactSet<>();
    public static LocaleResult storedLocales;
    public static boolean initialized;

    private final Context context;

    public AppLocales(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /** The framework LocaleManager's application locales. */
    public static final class Manager {
        private Manager() {
        }

        public static LocaleList getLocales(Object localeManager) {
            return ((LocaleManager) localeManager).getApplicationLocales();
        }

        public static void setLocales(Object localeManager, LocaleList locales) {
            ((LocaleManager) localeManager).setApplicationLocales(locales);
        }
    }

    /** Language tags to a locale list. */
    public static final class Converter {
        private Converter() {
        }

        public static LocaleList toLocaleList(String tags) {
            return LocaleList.forLanguageTags(tags);
        }
    }
}
