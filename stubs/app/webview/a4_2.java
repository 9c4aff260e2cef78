// Plain stand-in for a camerax plugin proxy API (app.webview.a4_2): a, its registrar.
package app.webview;

public class a4_2 {
    public final h2_2.ProxyRegistrarHolder a;

    public a4_2(h2_2.ProxyRegistrarHolder registrar) {
        this.a = registrar;
    }
}
