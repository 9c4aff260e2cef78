// Plain stand-in for CameraX's focus-metering timeout lambda (obfuscated e3): when its request is still
// the current one, the request ends unfocused.
package e3;

import app.media.FocusResult;

public class SessionTimeoutTask implements Runnable {
    public final long sessionId;
    public final v.FocusControl control;

    public SessionTimeoutTask(int kind, long sessionId, v.FocusControl control) {
        this.sessionId = sessionId;
        this.control = control;
    }

    @Override
    public void run() {
        if (control.sessionCounter == sessionId && control.focusCompleter != null) {
            control.focusCompleter.set(new FocusResult(false));
            control.focusCompleter = null;
        }
    }
}
