// Plain stand-in for CameraX's zoom state under its renamed name app.media.e2_2: c, the zoom ratio.
package app.media;

public class e2_2 {
    public float ratio = 1f;

    public float c() {
        return ratio;
    }
}
