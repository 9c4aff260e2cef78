// Stand-in for the firebase_messaging plugin's permission host: its permission manager and activity.
package app.messaging;

import android.app.Activity;

public class PermissionHost {
    public final PermissionManager permissionManager = new PermissionManager();
    public Activity activity;

    public static class PermissionManager {
        public boolean requestInProgress;
        public Object callback;
    }
}
