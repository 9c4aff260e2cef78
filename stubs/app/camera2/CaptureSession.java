// Plain stand-in for CameraX's capture session: its executor and the count of release requests.
package app.camera2;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

public class CaptureSession {
    public Executor executor = Runnable::run;
    public final AtomicInteger releaseCounter = new AtomicInteger();
}
