// Stand-in for a camera library's preview use case: the handler of its surface requests.
package cameracore;

public final class PreviewUseCase {
    public interface SurfaceHandler {
        void onSurfaceRequested(PreviewSurfaceRequest request);
    }
}
