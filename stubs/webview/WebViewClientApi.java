// Stand-in for webview_flutter_android's WebViewClient pigeon API: its registrar.
package webview;

public class WebViewClientApi {
    public ApiRegistrar registrar;
}
