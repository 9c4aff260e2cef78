// Plain stand-in for the camerax plugin's QualitySelector proxy API (app.webview.w3_2): a_5, its registrar.
package app.webview;

public class w3_2 {
    public final h2_2.ProxyRegistrarHolder a_5;

    public w3_2(h2_2.ProxyRegistrarHolder registrar) {
        this.a_5 = registrar;
    }
}
