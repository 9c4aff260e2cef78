// Stand-in for a camerax plugin proxy API (named app.webview.SizeHostApi by the code): its registrar.
package app.webview;

public class SizeHostApi {
    public final ProxyRegistrar registrar;

    public SizeHostApi(ProxyRegistrar registrar) {
        this.registrar = registrar;
    }
}
