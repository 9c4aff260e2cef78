// Stand-in for the flutter_image_compress plugin's log switch.
package app.logging;

public final class LogConfig {
    public static boolean showLog;

    private LogConfig() {
    }
}
