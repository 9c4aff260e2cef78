// Stand-in for CameraX's MeteringPointFactory (CameraX is served by no registry here): points in the preview's
// normalized space.
package androidx.camera.core;

public class MeteringPointFactory {
    public static final class MeteringPoint {
        public final float x, y, size;

        MeteringPoint(float x, float y, float size) {
            this.x = x;
            this.y = y;
            this.size = size;
        }
    }

    public MeteringPoint createPoint(float x, float y, float size) {
        return new MeteringPoint(x, y, size);
    }
}
