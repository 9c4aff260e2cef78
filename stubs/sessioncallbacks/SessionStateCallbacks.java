// Plain stand-in for CameraX's session state callbacks: the adapter forwards to the platform callback.
package sessioncallbacks;

import android.hardware.camera2.CameraCaptureSession;

public class SessionStateCallbacks {
    public static class Adapter {
        public CameraCaptureSession.StateCallback callback;
    }
}
