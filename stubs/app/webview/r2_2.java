// Plain stand-in for the camerax plugin's CameraControl proxy API (app.webview.r2_2): a, its registrar.
package app.webview;

public class r2_2 {
    public final o4_2 a;

    public r2_2(o4_2 registrar) {
        this.a = registrar;
    }
}
