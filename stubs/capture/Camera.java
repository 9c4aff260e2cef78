// Stand-in for the webrtc camera session's capture callback (webrtc is served by no registry): it forwards to its delegate.
package capture;

import android.hardware.camera2.CameraCaptureSession;

public final class Camera {
    public static class CaptureCallback {
        public CameraCaptureSession.CaptureCallback delegate;
    }
}
