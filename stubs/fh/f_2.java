// Plain stand-in for the camerax plugin's AspectRatioStrategy proxy API implementation (fh.f_2).
package fh;

public class f_2 extends app.webview.h2_2 {
    public f_2(ProxyRegistrarHolder registrar) {
        super(registrar);
    }
}
