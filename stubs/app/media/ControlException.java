// Plain stand-in for CameraX's camera-control failure (under the name the code gives it).
package app.media;

public class ControlException extends Exception {
    public ControlException(String message) {
        super(message);
    }

    /** The operation was cancelled (camera inactive or superseded). */
    public static class Cancelled extends ControlException {
        public Cancelled(String message) {
            super(message);
        }
    }
}
