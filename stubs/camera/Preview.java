// Stand-in for a camera library's preview use case: its default configuration.
package camera;

public final class Preview {
    public static final Object DEFAULT_CONFIG = new Object();

    private Preview() {
    }
}
