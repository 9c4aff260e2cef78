package usecase;

/** Stand-in for CameraX's zoom state request (CameraX is served by no registry here): the ratio asked for. */
public final class ZoomRequest {
    public final float ratio;

    public ZoomRequest(float ratio) {
        this.ratio = ratio;
    }
}
