package app.audio2;

import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

import java.util.HashMap;
import java.util.Map;

/** Opening the settings screens a call needs, and what is already granted. */
public final class CallSettings {

    private CallSettings() {
    }

    /** A vendor screen to try: package and activity class. */
    public static final class ActivityTarget {
        public final String packageName;
        public final String className;

        public ActivityTarget(String packageName, String className) {
            this.packageName = packageName;
            this.className = className;
        }
    }

    /** Starts the intent if a screen resolves for it; false if none does or the start fails. */
    public static boolean tryStart(Context context, Intent intent) {
        try {
            ComponentName target = intent.resolveActivity(context.getPackageManager());
            if (target == null) {
                return false;
            }
            context.startActivity(intent);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    public static boolean openAppDetailsSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                .setData(Uri.parse("package:" + context.getPackageName()))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return tryStart(context, intent);
    }

    /** What an incoming call needs to ring on this device, each as granted or not. */
    public static Map<String, Object> readinessInfo(Context context) {
        String packageName = context.getPackageName();
        NotificationManager notifications = context.getSystemService(NotificationManager.class);
        PowerManager power = context.getSystemService(PowerManager.class);
        Map<String, Object> info = new HashMap<>();
        info.put("manufacturer", Build.MANUFACTURER);
        info.put("sdkVersion", Build.VERSION.SDK_INT);
        info.put("notificationsEnabled", notifications != null && notifications.areNotificationsEnabled());
        info.put("canUseFullScreenIntent", Build.VERSION.SDK_INT < 34
                || (notifications != null && notifications.canUseFullScreenIntent()));
        info.put("canDrawOverlays", Settings.canDrawOverlays(context));
        info.put("ignoringBatteryOptimizations", power != null && power.isIgnoringBatteryOptimizations(packageName));
        return info;
    }
}
