// Stand-in for the webview_flutter plugin's WebChromeClient Flutter API: the chrome client and download listener the plugin gives a WebView, telling Dart of their callbacks; Dart's replies go to the app's reply handlers. Companion is read and left unused by those handlers.
package webviewflutter;

import android.webkit.ConsoleMessage;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import app.accessibility.BundleHandler;
import app.accessibility.ServiceHandler;
import java.util.Arrays;

public final class WebChromeClientApi {
    public static final class Companion {
        public static int state;
    }

    public static class Impl extends WebChromeClient {
        private final WebViewApiRegistrar registrar;
        /** The value onShowFileChooser returns at once, as Dart set it. */
        public boolean c;

        public Impl(WebViewApiRegistrar registrar) {
            this.registrar = registrar;
        }

        @Override
        public void onGeolocationPermissionsHidePrompt() {
            registrar.send("WebChromeClient.onGeolocationPermissionsHidePrompt", Arrays.asList(this),
                    reply -> new BundleHandler(14).onMessage(reply));
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, android.webkit.GeolocationPermissions.Callback callback) {
            registrar.send("WebChromeClient.onGeolocationPermissionsShowPrompt", Arrays.asList(this, origin, callback),
                    new unnamed.WebViewPigeonHandler(13));
        }

        @Override
        public void onHideCustomView() {
            registrar.send("WebChromeClient.onHideCustomView", Arrays.asList(this), new app.webview.ChannelDispatcher(0));
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage message) {
            registrar.send("WebChromeClient.onConsoleMessage", Arrays.asList(this, Arrays.asList((long) message.lineNumber(),
                    message.message(), message.messageLevel().name().toLowerCase(), message.sourceId())),
                    reply -> new ServiceHandler(14).onMessage(reply));
            return true;
        }
    }

    public static class Downloads implements DownloadListener {
        private final WebViewApiRegistrar registrar;

        public Downloads(WebViewApiRegistrar registrar) {
            this.registrar = registrar;
        }

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            registrar.send("DownloadListener.onDownloadStart", Arrays.asList(this, url, userAgent, contentDisposition, mimetype,
                    contentLength), reply -> new ServiceHandler(13).onMessage(reply));
        }
    }
}
