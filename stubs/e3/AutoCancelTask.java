// Plain stand-in for CameraX's focus-metering auto-cancel lambda (obfuscated e3): when its request is
// still the current one, its metering regions are dropped.
package e3;

public class AutoCancelTask implements Runnable {
    public final long sessionId;
    public final v.FocusControl control;

    public AutoCancelTask(int kind, long sessionId, v.FocusControl control) {
        this.sessionId = sessionId;
        this.control = control;
    }

    @Override
    public void run() {
        if (control.sessionCounter == sessionId) {
            control.afRectangles = control.aeRectangles = control.awbRectangles = v.FocusControl.EMPTY_RECTANGLES;
        }
    }
}
