// Stand-in for webview_flutter_android's WebViewClient proxy API implementation (obfuscated app.callbacks.l2_2); a_2,
// its client that answers shouldOverrideUrlLoading with the value Dart sets (b).
package app.callbacks;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class l2_2 extends oh.j1_2 {
    public static class a_2 extends WebViewClient {
        public boolean b;

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return b;
        }
    }
}
