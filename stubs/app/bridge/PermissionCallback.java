// Stand-in for the firebase_messaging plugin's callback of a notification permission request: the status map and the completion it fills.
package app.bridge;

import app.tasks.Sink;
import java.util.Map;

public final class PermissionCallback {
    public final Map<String, Object> permissionsStatus;
    public final Sink<Object> completion;

    public PermissionCallback(Map<String, Object> permissionsStatus, Sink<Object> completion) {
        this.permissionsStatus = permissionsStatus;
        this.completion = completion;
    }
}
