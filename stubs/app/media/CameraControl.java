// Plain stand-in for CameraX's camera control (CameraX is served by no registry here): its capture result
// listeners and executor.
package app.media;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

public class CameraControl {
    public final List<Object> listeners = new CopyOnWriteArrayList<>();
    public Executor executor = Runnable::run;

    public void addCaptureResultListener(Object listener) {
        listeners.add(listener);
    }
}
