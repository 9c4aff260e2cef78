// Stand-in for a camerax plugin proxy API (named app.webview.StrategyHostApi by the code): its registrar.
package app.webview;

public class StrategyHostApi {
    public final ProxyRegistrar registrar;

    public StrategyHostApi(ProxyRegistrar registrar) {
        this.registrar = registrar;
    }
}
