// Plain stand-in for CameraX's focus capture-result listener (obfuscated v): the request it belongs to.
package v;

public class FocusResultListener {
    public final FocusControl control;
    public final boolean autoFocusEnabled;
    public final long sessionId;

    public FocusResultListener(FocusControl control, boolean autoFocusEnabled, long sessionId) {
        this.control = control;
        this.autoFocusEnabled = autoFocusEnabled;
        this.sessionId = sessionId;
    }
}
