// Plain stand-in for CameraX's surface request: its result task hands the result to the listener.
package core;

import app.core.SurfaceResult;
import java.util.function.Consumer;

public class SurfaceRequest {
    public static class ResultTask {
        public final Consumer<SurfaceResult> listener;

        public ResultTask(Consumer<SurfaceResult> listener) {
            this.listener = listener;
        }

        public void deliver(SurfaceResult result) {
            listener.accept(result);
        }
    }
}
