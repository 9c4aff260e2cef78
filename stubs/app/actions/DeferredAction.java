// Plain stand-in for CameraX's deferred listener removal (app.actions.DeferredAction kind 7): removes the capture
// result listener from the camera control.
package app.actions;

import app.media.CameraControl;

public final class DeferredAction implements Runnable {
    private final int kind;
    private final CameraControl control;
    private final Object listener;

    public DeferredAction(int kind, Object control, Object listener) {
        this.kind = kind;
        this.control = (CameraControl) control;
        this.listener = listener;
    }

    @Override
    public void run() {
        control.listeners.remove(listener);
    }
}
