// Plain stand-in for CameraX's media spec: its video spec's aspect ratio code.
package app.bridge;

public class RecorderSpec {
    public int aspectRatio;

    public RecorderSpec video() {
        return this;
    }

    public int code() {
        return aspectRatio;
    }
}
