// Plain stand-in for CameraX's video Recorder as the camerax plugin reads it: the source of its media spec.
package app.bridge;

public class Recorder {
    public Object specSource;

    public static Object currentValue(Object source) {
        return source;
    }
}
