/*
 * Connects device locales with Flutter's localization channel. The constructor registers a
 * LocalizedStrings handler on the channel, so Dart's string lookups arrive at getLocalizedString,
 * which uses parseLocale to build a context in the requested locale. findBestLocale picks one of
 * the supported locales for the device's locale list, and updateLocale sends a configuration's
 * locales to Dart through the "setLocale" method.
 */
package localization;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.LocaleList;

import java.util.ArrayList;
import java.util.Locale;

import io.flutter.embedding.engine.systemchannels.LocalizationChannel;

public final class LocaleHelper {

  public final Context context;
  public final LocalizationChannel channel;

  public LocaleHelper(Context context, LocalizationChannel channel) {
    this.context = context;
    this.channel = channel;
    // The handler keeps a reference back to this helper for its context, so it is live as soon as
    // construction finishes.
    channel.localizationMessageHandler = new LocalizedStrings(this);
  }

  public final Locale findBestLocale(ArrayList<Locale> supportedLocales) {
    // An empty supported list returns null, not a default.
    if (supportedLocales.isEmpty()) {
      return null;
    }

    if (Build.VERSION.SDK_INT >= 26) {
      // Each device locale adds three ranges in order: full tag, language alone, and language with
      // any suffix, so zh-Hant-TW adds "zh-Hant-TW", "zh" and "zh-*".
      ArrayList<Locale.LanguageRange> languageRanges = new ArrayList<>();

      LocaleList deviceLocales = context.getResources().getConfiguration().getLocales();
      for (int i = 0; i < deviceLocales.size(); i++) {
        Locale deviceLocale = deviceLocales.get(i);

        String langString = deviceLocale.getLanguage();
        if (!deviceLocale.getScript().isEmpty()) {
          langString += "-" + deviceLocale.getScript();
        }
        if (!deviceLocale.getCountry().isEmpty()) {
          langString += "-" + deviceLocale.getCountry();
        }
        languageRanges.add(new Locale.LanguageRange(langString));

        langString = deviceLocale.getLanguage();
        languageRanges.add(new Locale.LanguageRange(langString));

        langString = deviceLocale.getLanguage() + "-*";
        languageRanges.add(new Locale.LanguageRange(langString));
      }

      // Ranges are tried in list order, so a match for an earlier device locale wins over matches
      // for later ones.
      Locale bestLocale = Locale.lookup(languageRanges, supportedLocales);
      if (bestLocale != null) {
        return bestLocale;
      }

      return supportedLocales.get(0);
    }

    // Older path: for each device locale, three passes run in turn, exact equality, then language
    // against a supported tag, then language against a supported language.
    LocaleList deviceLocales = context.getResources().getConfiguration().getLocales();
    for (int i = 0; i < deviceLocales.size(); i++) {
      Locale deviceLocale = deviceLocales.get(i);

      for (Locale supportedLocale : supportedLocales) {
        if (deviceLocale.equals(supportedLocale)) {
          return supportedLocale;
        }
      }

      // Device en-GB with supported [en-US, en] misses the first pass; here it matches "en" (tag
      // "en") before the next pass could return en-US.
      for (Locale supportedLocale : supportedLocales) {
        if (deviceLocale.getLanguage().equals(supportedLocale.toLanguageTag())) {
          return supportedLocale;
        }
      }

      for (Locale supportedLocale : supportedLocales) {
        if (deviceLocale.getLanguage().equals(supportedLocale.getLanguage())) {
          return supportedLocale;
        }
      }
    }

    // No device locale matched, so the first supported locale is the default.
    return supportedLocales.get(0);
  }

  public final void updateLocale(Configuration newConfiguration) {
    ArrayList<Locale> deviceLocales = new ArrayList<>();

    LocaleList locales = newConfiguration.getLocales();
    for (int i = 0, size = locales.size(); i < size; i++) {
      deviceLocales.add(locales.get(i));
    }

    // Each locale is sent as language, country, script and variant in a flat list.
    ArrayList<String> data = new ArrayList<>();
    for (Locale locale : deviceLocales) {
      locale.getLanguage();
      locale.getCountry();
      locale.getVariant();
      data.add(locale.getLanguage());
      data.add(locale.getCountry());
      data.add(locale.getScript());
      data.add(locale.getVariant());
    }

    // No result callback is passed. en-US is sent as "en", "US", "", "".
    channel.channel.invokeMethod("setLocale", data, null);
  }

  public static Locale parseLocale(String locale) {
    Locale.Builder result = new Locale.Builder();

    // Underscores become hyphens, so "zh_Hant_TW" and "zh-Hant-TW" split alike into
    // ["zh","Hant","TW"].
    String parts[] = locale.replace('_', '-').split("-");
    result.setLanguage(parts[0]);

    // Optional parts: a four-character script, then a two- or three-character region.
    int partIndex = 1;
    // "zh_Hant_TW" sets script Hant and region TW; "en-US" skips the script and sets region US.
    // Any later parts are ignored.
    if (parts.length > partIndex && parts[partIndex].length() == 4) {
      result.setScript(parts[partIndex]);
      partIndex += 1;
    }
    if (parts.length > partIndex
        && parts[partIndex].length() >= 2 && parts[partIndex].length() <= 3) {
      result.setRegion(parts[partIndex]);
      partIndex += 1;
    }
    return result.build();
  }

  public static final class LocalizedStrings implements LocalizationChannel.LocalizationMessageHandler {
    public final LocaleHelper helper;

    public LocalizedStrings(LocaleHelper helper) {
      this.helper = helper;
    }

    public final String getLocalizedString(String resourceName, String localeName) {
      Context context = helper.context;
      // A null localeName uses the app context unchanged; otherwise a copied configuration with
      // the parsed locale gives a context whose resources resolve in that locale.
      if (localeName != null) {
        Locale locale = parseLocale(localeName);
        Configuration configuration = new Configuration(helper.context.getResources().getConfiguration());
        configuration.setLocale(locale);
        context = helper.context.createConfigurationContext(configuration);
      }
      String packageName = helper.context.getPackageName();
      int id = context.getResources().getIdentifier(resourceName, "string", packageName);
      // getIdentifier returns 0 when no string resource of that name exists in the app's package,
      // so null is returned.
      if (id != 0) {
        return context.getResources().getString(id);
      } else {
        return null;
      }
    }
  }
}
