// Stand-in for ML Kit's app-id lookup under the name the older logger (app.encoding.ModuleDetector) uses; hands on to app.common.AppInfo.
package runtime;

import android.content.Context;

import app.common.AppInfo;

public final class AppIds {
    private AppIds() {
    }

    public static String getAppId(Context context) {
        return AppInfo.idOf(context);
    }
}
