// Plain stand-in for CameraX's take-picture request: the executor its image goes to.
package imagecapture;

import java.util.concurrent.Executor;

public class CaptureRequest {
    public Executor executor;
    public Object image;

    public Executor getExecutor() {
        return executor;
    }
}
