// Plain stand-in for CameraX's take-picture callback: aborted or not, its capture completer and request.
package imagecapture;

import java.util.concurrent.CompletableFuture;

public class CaptureCallback {
    public boolean aborted;
    public boolean completed;
    public final Completer captureCompleter = new Completer();
    public CaptureRequest request;

    public void markCompleted() {
        completed = true;
    }

    public static class Completer {
        public final CompletableFuture<Void> future = new CompletableFuture<>();
    }
}
