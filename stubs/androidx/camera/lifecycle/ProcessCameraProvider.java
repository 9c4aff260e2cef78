// Stand-in for CameraX's ProcessCameraProvider (CameraX is served by no registry here): the cameras it knows.
package androidx.camera.lifecycle;

import java.util.ArrayList;
import java.util.List;

public class ProcessCameraProvider {
    public final List<Object> cameraInfos = new ArrayList<>();

    public List<Object> b() {
        return cameraInfos;
    }
}
