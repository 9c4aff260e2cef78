package app.media;

import java.util.concurrent.Future;

/** Stand-in for CameraX's SurfaceRequest (CameraX is served by no registry here): the request and the future of its surface. */
public class CancellationRequest {
    public final Future<?> future;

    public CancellationRequest(Future<?> future) {
        this.future = future;
    }
}
