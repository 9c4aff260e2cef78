// Stand-in for a camera library's state callbacks: the camera state callback and the delegate it forwards to.
package app.camera2;

import android.hardware.camera2.CameraDevice;

public final class StateCallbacks {
    public static class CameraStateCallback {
        public final CameraDevice.StateCallback delegate;

        public CameraStateCallback(CameraDevice.StateCallback delegate) {
            this.delegate = delegate;
        }
    }
}
