// Stand-in for the webview_flutter plugin's WebView Flutter API: the real WebView the plugin makes, telling Dart of its scroll changes; Dart's replies go to the app's reply handler. Defaults is read and left unused by that handler.
package webviewflutter;

import android.content.Context;
import android.webkit.WebView;
import app.accessibility.WebViewChannelHandler;
import java.util.Arrays;

public final class WebViewApi {
    public static final class Defaults {
        public static int value;
    }

    public static class PluginWebView extends WebView {
        private final WebViewApiRegistrar registrar;

        public PluginWebView(Context context, WebViewApiRegistrar registrar) {
            super(context);
            this.registrar = registrar;
        }

        @Override
        protected void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
            super.onScrollChanged(left, top, oldLeft, oldTop);
            registrar.send("WebView.onScrollChanged",
                    Arrays.asList(this, (long) left, (long) top, (long) oldLeft, (long) oldTop), new WebViewChannelHandler(9));
        }
    }
}
