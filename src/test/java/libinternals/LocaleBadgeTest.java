/*
 * Exercises localisation and badge helpers on the shared test application. LocaleHelper answers
 * string lookups and sends locale lists over a DartExecutor. ZuiBadgeProvider sets a count through
 * a content provider registered under a fixed authority. BroadcastSender addresses a badge intent
 * to each receiver that resolves it. Only the static fields of BadgeContentProvider carry state
 * from a call to its check.
 */
package libinternals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.broadcast.BroadcastSender;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.LocaleList;
import badge.ZuiBadgeProvider;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.systemchannels.LocalizationChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.StandardMethodCodec;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import localization.LocaleHelper;
import me.leolin.shortcutbadger.ShortcutBadgeException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Localized strings for Dart, the ZUI badge and the launcher broadcasts. */
@RunWith(RobolectricTestRunner.class)
public class LocaleBadgeTest {
  private final Application app = RuntimeEnvironment.getApplication();

  @Test
  public void dartGetsLocalizedStringsFromTheAppResources() {
    DartExecutor dart = new DartExecutor();
    new LocaleHelper(app, new LocalizationChannel(dart));
    // Lookups with and without a locale argument return the same Russian resource, and an unknown
    // key answers null rather than failing.
    assertEquals("Ответить", dart.invokeFromDart("flutter/localization", "Localization.getStringResource", Map.of("key", "overlay_answer", "locale", "ru_RU")));
    assertEquals("Ответить", dart.invokeFromDart("flutter/localization", "Localization.getStringResource", Map.of("key", "overlay_answer")));
    assertNull(dart.invokeFromDart("flutter/localization", "Localization.getStringResource", Map.of("key", "no_such_string")));
  }

  @Test
  public void localeChangesAreSentToDartFourPartsEach() {
    DartExecutor dart = new DartExecutor();
    LocaleHelper helper = new LocaleHelper(app, new LocalizationChannel(dart));
    Configuration configuration = new Configuration();
    configuration.setLocales(new LocaleList(Locale.forLanguageTag("zh-Hant-TW"), Locale.US));
    helper.updateLocale(configuration);
    MethodCall call = StandardMethodCodec.INSTANCE.decodeMethodCall(dart.sentToDart.get(0).message);
    assertEquals("setLocale", call.method);
    // Each locale is flattened into four strings: language, country, script and variant, with
    // absent parts as empty strings. zh-Hant-TW gives zh, TW, Hant, "" and en-US gives en, US, "",
    // "", so two locales make eight entries.
    assertEquals(Arrays.asList("zh", "TW", "Hant", "", "en", "US", "", ""), call.arguments);
  }

  @Test
  public void parsesLocaleNamesAndMatchesTheDeviceLocale() {
    // Underscore-separated names are split into language, script and country, so zh_Hant_TW keeps
    // Hant as its script.
    Locale parsed = LocaleHelper.parseLocale("zh_Hant_TW");
    assertEquals("zh", parsed.getLanguage());
    assertEquals("Hant", parsed.getScript());
    assertEquals("TW", parsed.getCountry());
    LocaleHelper helper = new LocaleHelper(app, new LocalizationChannel(new DartExecutor()));
    Locale device = app.getResources().getConfiguration().getLocales().get(0);
    // The supported list holds Japanese and the device's own language, and the best match must be
    // the device's language; an empty list yields null.
    java.util.ArrayList<Locale> supported = new java.util.ArrayList<>(List.of(Locale.JAPANESE, new Locale(device.getLanguage())));
    assertEquals(device.getLanguage(), helper.findBestLocale(supported).getLanguage());
    assertNull(helper.findBestLocale(new java.util.ArrayList<>()));
  }

  /**
   * Robolectric creates this provider itself, so the last call's method and extras are kept in
   * static fields the test can read. The other overrides only satisfy ContentProvider's abstract
   * methods.
   */
  public static class BadgeContentProvider extends ContentProvider {
    static Bundle lastExtras;
    static String lastMethod;

    @Override public Bundle call(String method, String arg, Bundle extras) {
      lastMethod = method;
      lastExtras = extras;
      return null;
    }
    @Override public boolean onCreate() { return true; }
    @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
    @Override public String getType(Uri uri) { return null; }
    @Override public Uri insert(Uri uri, ContentValues values) { return null; }
    @Override public int delete(Uri uri, String s, String[] a) { return 0; }
    @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
  }

  @Test
  public void zuiBadgeIsSetThroughTheLauncherProvider() throws Exception {
    // Registering under com.android.badge is what lets the badger's provider call be recorded by
    // BadgeContentProvider.call.
    Robolectric.buildContentProvider(BadgeContentProvider.class).create("com.android.badge");
    ZuiBadgeProvider badger = new ZuiBadgeProvider();
    assertEquals(List.of("com.zui.launcher"), badger.getSupportLaunchers());
    badger.executeBadge(app, new ComponentName(app, "com.callenix.app.MainActivity"), 7);
    assertEquals("setAppBadgeCount", BadgeContentProvider.lastMethod);
    assertEquals(7, BadgeContentProvider.lastExtras.getInt("app_badge_count"));
  }

  @Test
  public void broadcastGoesToEachLauncherThatTakesIt() throws Exception {
    Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE").putExtra("badge_count", 3);
    try {
      // With no receiver resolved for the intent, sending throws a ShortcutBadgeException whose
      // message starts with unable to resolve intent.
      BroadcastSender.sendToReceivers(app, intent);
      fail();
    } catch (ShortcutBadgeException expected) {
      assertTrue(expected.getMessage().startsWith("unable to resolve intent"));
    }
    ResolveInfo launcher = new ResolveInfo();
    launcher.activityInfo = new ActivityInfo();
    launcher.activityInfo.packageName = "com.sec.android.app.launcher";
    launcher.activityInfo.name = "BadgeReceiver";
    launcher.resolvePackageName = "com.sec.android.app.launcher";
    // Once the package manager resolves the intent to a launcher receiver, the broadcast goes out
    // addressed to that receiver's package with its extras intact.
    shadowOf(app.getPackageManager()).addResolveInfoForIntent(intent, launcher);
    BroadcastSender.sendToReceivers(app, intent);
    Intent sent = shadowOf(app).getBroadcastIntents().get(0);
    assertEquals("com.sec.android.app.launcher", sent.getPackage());
    assertEquals(3, sent.getIntExtra("badge_count", 0));
    // The caller's intent still has a null package, so the addressing is not left on the object
    // passed in.
    assertNull(intent.getPackage());
  }

  @Test
  public void suppressedExceptionsAreAttached() {
    Exception cause = new Exception("cause");
    Exception other = new Exception("other");
    // addSuppressed(cause, other) attaches other to cause's suppressed list.
    new compat.version.BuildVersion().addSuppressed(cause, other);
    assertEquals(other, cause.getSuppressed()[0]);
  }
}
