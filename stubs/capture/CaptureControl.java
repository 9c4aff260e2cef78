// Stand-in for a camera library's capture control: its status code.
package capture;

public final class CaptureControl {
    public static final class Status {
        public static int code;
    }
}
