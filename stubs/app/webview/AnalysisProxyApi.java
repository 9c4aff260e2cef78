// Stand-in for the camerax plugin's ImageAnalysis proxy API implementation: its registrar.
package app.webview;

public class AnalysisProxyApi extends AnalysisHostApi {
    public final ProxyRegistrar registrar;

    public AnalysisProxyApi(ProxyRegistrar registrar) {
        this.registrar = registrar;
    }
}
