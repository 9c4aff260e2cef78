// Plain stand-in for the camerax plugin's CameraControl proxy API implementation (fh.o_2).
package fh;

public class o_2 extends app.webview.r2_2 {
    public o_2(app.webview.o4_2 registrar) {
        super(registrar);
    }
}
