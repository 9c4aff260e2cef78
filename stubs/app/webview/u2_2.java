// Plain stand-in for a camerax plugin proxy API (app.webview.u2_2): a, its registrar.
package app.webview;

public class u2_2 {
    public final h2_2.ProxyRegistrarHolder a;

    public u2_2(h2_2.ProxyRegistrarHolder registrar) {
        this.a = registrar;
    }
}
