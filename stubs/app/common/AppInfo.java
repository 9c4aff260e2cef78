// Stand-in for ML Kit's app-id lookup: the Firebase app id from the app's resources, or the
// package name when there is none.
package app.common;

import android.content.Context;

public final class AppInfo {
    private AppInfo() {
    }

    public static String idOf(Context context) {
        int id = context.getResources().getIdentifier("google_app_id", "string", context.getPackageName());
        return id != 0 ? context.getString(id) : context.getPackageName();
    }
}
