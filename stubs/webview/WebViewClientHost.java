// Stand-in for webview_flutter_android's WebViewClient proxy: the pigeon API its client reports to.
package webview;

public final class WebViewClientHost {
    public static class Client {
        public WebViewClientApi api;
    }
}
