// Plain stand-in for the camerax plugin's quality mapper (app.webview.q4_2): b maps Dart's quality to CameraX's.
package app.webview;

public final class q4_2 {
    private q4_2() {
    }

    public static a1.v_2 b(io.flutter.plugins.camerax.VideoQuality quality) {
        return new a1.v_2(quality.name());
    }
}
