// Stand-in for CameraX's Camera2CameraInfo (CameraX is served by no registry here): its camera id (a.a).
package androidx.camera.camera2.interop;

public class Camera2CameraInfo {
    public final Info a;

    public Camera2CameraInfo(String cameraId) {
        a = new Info(cameraId);
    }

    public static final class Info {
        public final String a;

        Info(String cameraId) {
            a = cameraId;
        }
    }
}
