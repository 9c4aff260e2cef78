// Plain stand-in for CameraX's zero-shutter-lag control: the buffer of images it keeps.
package app.camera2;

import java.util.ArrayDeque;

public class ZslControl {
    public final Buffer imageBuffer = new Buffer();

    public static final class Buffer {
        public final ArrayDeque<Object> images = new ArrayDeque<>();

        public void enqueue(Object image) {
            images.add(image);
        }
    }
}
