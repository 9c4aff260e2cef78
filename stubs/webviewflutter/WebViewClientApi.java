// Stand-in for the webview_flutter plugin's WebViewClient Flutter API: the client the plugin gives a WebView, telling Dart of each callback; Dart's replies go to the app's reply handlers. Defaults is read and left unused by those handlers.
package webviewflutter;

import android.graphics.Bitmap;
import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.net.http.SslError;
import android.os.Message;
import android.webkit.ClientCertRequest;
import android.webkit.SslErrorHandler;
import app.accessibility.PigeonHandler;
import app.accessibility.ServiceHandler;
import app.accessibility.VariantHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import app.accessibility.BundleHandler;
import app.accessibility.CmacKeyParser;
import app.accessibility.CtrHmacKeyParser;
import app.accessibility.ExtractorLoader;
import app.accessibility.WebViewChannelHandler;
import java.util.Arrays;

public final class WebViewClientApi {
    public final WebViewApiRegistrar registrar;

    public WebViewClientApi(WebViewApiRegistrar registrar) {
        this.registrar = registrar;
    }

    public static final class Defaults {
        public static int value;
    }

    public static final class Companion {
        public static int state;
    }

    public static class Impl extends app.callbacks.l2_2.a_2 {
        private final WebViewApiRegistrar registrar;
        public final WebViewClientApi api;

        public Impl(WebViewApiRegistrar registrar) {
            this.registrar = registrar;
            this.api = new WebViewClientApi(registrar);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            new app.scheduler.WorkRunnable(this, view, url, 3).run();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            registrar.send("WebViewClient.onPageFinished", Arrays.asList(this, view, url), new WebViewChannelHandler(0));
        }

        @Override
        public void onScaleChanged(WebView view, float oldScale, float newScale) {
            registrar.send("WebViewClient.onScaleChanged", Arrays.asList(this, view, (double) oldScale, (double) newScale),
                    new ExtractorLoader(0));
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            registrar.send("WebViewClient.onReceivedRequestError", Arrays.asList(this, view, request, error),
                    reply -> new BundleHandler(0).onMessage(reply));
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            registrar.send("WebViewClient.onLoadResource", Arrays.asList(this, view, url),
                    reply -> new PigeonHandler(registrar).onMessage(reply));
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            registrar.send("WebViewClient.onReceivedSslError", Arrays.asList(this, view, handler, error), new VariantHandler(registrar));
        }

        @Override
        public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
            registrar.send("WebViewClient.onReceivedClientCertRequest", Arrays.asList(this, view, request),
                    reply -> new ServiceHandler(0).onMessage(reply));
        }

        @Override
        public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
            registrar.send("WebViewClient.onReceivedHttpAuthRequest", Arrays.asList(this, view, handler, host, realm),
                    new CmacKeyParser(0));
        }

        @Override
        public void onFormResubmission(WebView view, Message dontResend, Message resend) {
            registrar.send("WebViewClient.onFormResubmission", Arrays.asList(this, view), new CtrHmacKeyParser(registrar));
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, android.webkit.WebResourceRequest request) {
            registrar.send("WebViewClient.requestLoading", Arrays.asList(this, view, request), new unnamed.WebViewPigeonHandler(0));
            return b;
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            registrar.send("WebViewClient.doUpdateVisitedHistory", Arrays.asList(this, view, url, isReload),
                    new app.accessibility.CipherKeyParser(0));
        }
    }
}
