/*
 * Handles Flutter method-channel calls that open system and vendor settings screens for background
 * start, battery optimization, notifications, overlays and full-screen intents, plus two calls
 * that report device and readiness info. Most settings calls build an Intent, check that some
 * activity resolves it, start it from the MainActivity in target, and reply with a Boolean or a
 * map describing what opened. A screen that does not resolve or throws on start makes the reply
 * false or a not-opened map instead of an error. Unknown method names get notImplemented.
 */
package app.audio2;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;

import com.callenix.app.MainActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import com.google.common.util.concurrent.ListenableFuture;

import guard.Guard;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

/**
 * The same shared target is used throughout: apply needs a ListenableFuture and onMethodCall needs a
 * MainActivity.
 */
public final class BatterySettingsHandler implements MethodChannel.MethodCallHandler, Guard.Callback {
    /**
     * Holds either a MainActivity or a ListenableFuture, depending on which interface the instance
     * is used through; each method casts it without checking.
     */
    public final Object target;

    public BatterySettingsHandler(Object obj) {
        this.target = obj;
    }

    @Override
    public ListenableFuture apply(Object obj) throws InterruptedException, ExecutionException {
        // future.get() blocks the calling thread until the target completes and rethrows a failure
        // as ExecutionException; the value of a() on the completed result is what gets returned.
        Future future = (ListenableFuture) this.target;
        i0.l_2 value = (i0.l_2) obj;
        return ((i0.l_2) future.get()).a();
    }

    @Override
    public void onMethodCall(MethodCall methodCall, MethodChannel.Result result) {
        boolean z;
        MainActivity mainActivity = (MainActivity) this.target;
        String str = MainActivity.launchPayload;
        String str2 = methodCall.method;
        // z2 starts true and each branch only clears it on failure, so a branch that never touches
        // it reports success.
        boolean z2 = true;
        switch (str2) {
            case "openOptimizationSettings":
                List emptyList = CollectionsKt.emptyList();
                String str3 = Build.MANUFACTURER;
                if (str3 == null) {
                    str3 = "";
                }
                // Locale.US keeps the lowercasing independent of the device language, so checks
                // such as the one for "xiaomi" are not affected by locale-specific case rules like
                // the Turkish dotted and dotless i.
                Locale locale = Locale.US;
                String lowerCase = str3.toLowerCase(locale);
                // arrayList records every component or settings action tried, in order; it is sent
                // back only when nothing could be opened.
                ArrayList arrayList = new ArrayList();
                // Vendor-specific autostart / background start screens, tried before the generic settings
                if (StringsKt.contains(lowerCase, "xiaomi", false) || StringsKt.contains(lowerCase, "redmi", false) || StringsKt.contains(lowerCase, "poco", false)) {
                    emptyList = CollectionsKt.listOf(new CallSettings.ActivityTarget[]{new CallSettings.ActivityTarget("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"), new CallSettings.ActivityTarget("com.miui.securitycenter", "com.miui.powerkeeper.ui.HiddenAppsConfigActivity")});
                } else if (StringsKt.contains(lowerCase, "huawei", false) || StringsKt.contains(lowerCase, "honor", false)) {
                    emptyList = CollectionsKt.listOf(new CallSettings.ActivityTarget[]{new CallSettings.ActivityTarget("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"), new CallSettings.ActivityTarget("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity")});
                } else if (StringsKt.contains(lowerCase, "oppo", false) || StringsKt.contains(lowerCase, "realme", false)) {
                    emptyList = CollectionsKt.listOf(new CallSettings.ActivityTarget[]{new CallSettings.ActivityTarget("com.coloros.safecenter", "com.coloros.safecenter.startupapp.StartupAppListActivity"), new CallSettings.ActivityTarget("com.oppo.safe", "com.oppo.safe.permission.startup.StartupAppListActivity")});
                } else if (StringsKt.contains(lowerCase, "vivo", false)) {
                    emptyList = CollectionsKt.listOf(new CallSettings.ActivityTarget[]{new CallSettings.ActivityTarget("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"), new CallSettings.ActivityTarget("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.BgStartUpManager")});
                } else if (StringsKt.contains(lowerCase, "oneplus", false)) {
                    emptyList = CollectionsKt.listOf(new CallSettings.ActivityTarget("com.oneplus.security", "com.oneplus.security.chainlaunch.view.ChainLaunchAppListActivity"));
                } else if (StringsKt.contains(lowerCase, "samsung", false)) {
                }
                // Samsung and unrecognised manufacturers keep the empty list, so the loop below
                // goes straight to the generic fallbacks.
                Map map;
                Iterator it = emptyList.iterator();
                // The loop tries each vendor target in list order and breaks on the first one that
                // resolves and starts; one that does not resolve or throws is skipped silently.
                // When the iterator runs out, the else branch tries the generic battery
                // optimization settings, then this app's details page, and finally builds a map
                // with opened false and the tried list. For example, on a Redmi phone where
                // neither MIUI activity exists, tried ends with four entries: the two MIUI
                // components followed by the two settings actions.
                while (true) {
                    if (it.hasNext()) {
                        CallSettings.ActivityTarget activityTarget = (CallSettings.ActivityTarget) it.next();
                        String str4 = activityTarget.packageName;
                        String str5 = activityTarget.className;
                        arrayList.add(str4 + "/" + str5);
                        Intent addFlags = new Intent().setComponent(new ComponentName(str4, str5)).addFlags(268435456);
                        try {
                            if (addFlags.resolveActivity(mainActivity.getPackageManager()) != null) {
                                mainActivity.startActivity(addFlags);
                                // fallback is false only here, marking that a vendor-specific
                                // screen opened rather than a generic one.
                                map = MapsKt.mapOf(new Pair<>("opened", Boolean.TRUE), new Pair<>("target", str4 + "/" + str5), new Pair<>("fallback", Boolean.FALSE));
                                break;
                            }
                        } catch (Throwable unused) {
                        }
                    } else {
                        Intent addFlags2 = new Intent("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS").addFlags(268435456);
                        arrayList.add("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS");
                        try {
                            if (addFlags2.resolveActivity(mainActivity.getPackageManager()) != null) {
                                mainActivity.startActivity(addFlags2);
                                map = MapsKt.mapOf(new Pair<>("opened", Boolean.TRUE), new Pair<>("target", "android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS"), new Pair<>("fallback", Boolean.TRUE));
                                break;
                            }
                        } catch (Throwable unused2) {
                        }
                        // The package: URI scopes the app details screen to this app instead of
                        // the general app list.
                        Intent addFlags3 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS").setData(Uri.parse("package:" + mainActivity.getPackageName())).addFlags(268435456);
                        arrayList.add("android.settings.APPLICATION_DETAILS_SETTINGS");
                        try {
                            if (addFlags3.resolveActivity(mainActivity.getPackageManager()) != null) {
                                mainActivity.startActivity(addFlags3);
                                map = MapsKt.mapOf(new Pair<>("opened", Boolean.TRUE), new Pair<>("target", "android.settings.APPLICATION_DETAILS_SETTINGS"), new Pair<>("fallback", Boolean.TRUE));
                                break;
                            }
                        } catch (Throwable unused3) {
                        }
                        map = MapsKt.mapOf(new Pair<>("opened", Boolean.FALSE), new Pair<>("target", "none"), new Pair<>("fallback", Boolean.TRUE), new Pair<>("tried", arrayList));
                        break;
                    }
                }
                ((MethodChannel.Result) result).success(map);
                return;
            case "openFullScreenIntentSettings":
                // The full-screen intent permission screen is only tried from API 34; older
                // versions report false without starting anything.
                if (Build.VERSION.SDK_INT >= 34) {
                    Intent data = new Intent("android.settings.MANAGE_APP_USE_FULL_SCREEN_INTENT").setData(Uri.parse("package:" + mainActivity.getPackageName()));
                    Intent addFlags4 = data.addFlags(268435456);
                    try {
                        if (addFlags4.resolveActivity(mainActivity.getPackageManager()) != null) {
                            mainActivity.startActivity(addFlags4);
                        } else {
                            z2 = false;
                        }
                    } catch (Throwable unused4) {
                        z2 = false;
                    }
                } else {
                    z2 = false;
                }
                ((MethodChannel.Result) result).success(Boolean.valueOf(z2));
                return;
            case "openNotificationSettings":
                // Per-app notification settings are used from API 26; older versions fall back to
                // the app details page. Either way the Boolean from CallSettings is returned as
                // is.
                if (Build.VERSION.SDK_INT >= 26) {
                    Intent addFlags5 = new Intent("android.settings.APP_NOTIFICATION_SETTINGS").putExtra("android.provider.extra.APP_PACKAGE", mainActivity.getPackageName()).addFlags(268435456);
                    z2 = CallSettings.tryStart(mainActivity, addFlags5);
                } else {
                    z2 = CallSettings.openAppDetailsSettings(mainActivity);
                }
                ((MethodChannel.Result) result).success(Boolean.valueOf(z2));
                return;
            case "openBatteryWhitelistRequest":
                // Starts the system request for exempting this app from battery optimizations;
                // true only means the screen was started, not that the user accepted.
                Intent data2 = new Intent("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS").setData(Uri.parse("package:" + mainActivity.getPackageName()));
                Intent addFlags6 = data2.addFlags(268435456);
                try {
                    if (addFlags6.resolveActivity(mainActivity.getPackageManager()) != null) {
                        mainActivity.startActivity(addFlags6);
                    } else {
                        z2 = false;
                    }
                } catch (Throwable unused5) {
                    z2 = false;
                }
                ((MethodChannel.Result) result).success(Boolean.valueOf(z2));
                return;
            case "getCallReadinessInfo":
                ((MethodChannel.Result) result).success(CallSettings.readinessInfo(mainActivity));
                return;
            case "openOverlaySettings":
                // Opens the overlay permission screen for this package; true means the screen was
                // started, not that the permission was granted.
                Intent data3 = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION").setData(Uri.parse("package:" + mainActivity.getPackageName()));
                Intent addFlags7 = data3.addFlags(268435456);
                try {
                    if (addFlags7.resolveActivity(mainActivity.getPackageManager()) != null) {
                        mainActivity.startActivity(addFlags7);
                    } else {
                        z2 = false;
                    }
                } catch (Throwable unused6) {
                    z2 = false;
                }
                ((MethodChannel.Result) result).success(Boolean.valueOf(z2));
                return;
            case "openMiuiAppPermissions":
                // Tries two MIUI permission editor activities in turn, passing the package name as
                // extra_pkgname. It falls back to app details only if both CallSettings.tryStart
                // calls return false, so z2 stays true when either MIUI screen starts.
                Intent addFlags8 = new Intent("miui.intent.action.APP_PERM_EDITOR").setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity").putExtra("extra_pkgname", mainActivity.getPackageName()).addFlags(268435456);
                if (!CallSettings.tryStart(mainActivity, addFlags8)) {
                    Intent addFlags9 = new Intent("miui.intent.action.APP_PERM_EDITOR").setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity").putExtra("extra_pkgname", mainActivity.getPackageName()).addFlags(268435456);
                    if (!CallSettings.tryStart(mainActivity, addFlags9)) {
                        z2 = CallSettings.openAppDetailsSettings(mainActivity);
                    }
                }
                ((MethodChannel.Result) result).success(Boolean.valueOf(z2));
                return;
            case "getOptimizationInfo":
                String str6 = Build.MANUFACTURER;
                if (str6 == null) {
                    str6 = "";
                }
                String str7 = Build.BRAND;
                if (str7 == null) {
                    str7 = "";
                }
                String str8 = Build.MODEL;
                if (str8 == null) {
                    str8 = "";
                }
                Locale locale2 = Locale.US;
                String lowerCase2 = str6.toLowerCase(locale2);
                // needsOptimization stays true only when the manufacturer contains one of the
                // listed names, and this list includes samsung, for which openOptimizationSettings
                // has no vendor screen. For example, MANUFACTURER "HUAWEI" lowercases to "huawei"
                // and keeps z2 true, while "Google" clears it.
                if (!StringsKt.contains(lowerCase2, "xiaomi", false) && !StringsKt.contains(lowerCase2, "redmi", false) && !StringsKt.contains(lowerCase2, "poco", false) && !StringsKt.contains(lowerCase2, "huawei", false) && !StringsKt.contains(lowerCase2, "honor", false) && !StringsKt.contains(lowerCase2, "oppo", false) && !StringsKt.contains(lowerCase2, "realme", false) && !StringsKt.contains(lowerCase2, "vivo", false) && !StringsKt.contains(lowerCase2, "oneplus", false) && !StringsKt.contains(lowerCase2, "samsung", false)) {
                    z2 = false;
                }
                Object systemService = mainActivity.getSystemService("power");
                // The instanceof test turns a missing or unexpected service into null, in which
                // case ignoringBatteryOptimizations is reported as false.
                PowerManager powerManager = systemService instanceof PowerManager ? (PowerManager) systemService : null;
                if (powerManager != null) {
                    z = powerManager.isIgnoringBatteryOptimizations(mainActivity.getPackageName());
                } else {
                    z = false;
                }
                ((MethodChannel.Result) result).success(MapsKt.mapOf(new Pair<>("manufacturer", str6), new Pair<>("brand", str7), new Pair<>("model", str8), new Pair<>("sdkVersion", Integer.valueOf(Build.VERSION.SDK_INT)), new Pair<>("needsOptimization", Boolean.valueOf(z2)), new Pair<>("ignoringBatteryOptimizations", Boolean.valueOf(z))));
                return;
            // Unknown method names break out of the switch to the notImplemented reply below.
            default:
                break;
        }
        ((MethodChannel.Result) result).notImplemented();
    }
}
