// Stand-in for the camerax plugin's surface producer callback: it keeps the request whose surface the producer backs.
package preview;

import c0.b2_2;

import io.flutter.view.TextureRegistry;

public final class SurfaceCallback implements TextureRegistry.SurfaceProducer.Callback {
    public final b2_2 request;

    public SurfaceCallback(b2_2 request) {
        this.request = request;
    }

    @Override
    public void onSurfaceAvailable() {
    }

    @Override
    public void onSurfaceCleanup() {
    }
}
