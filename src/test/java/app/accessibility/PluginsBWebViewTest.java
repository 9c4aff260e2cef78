package app.accessibility;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.webkit.ConsoleMessage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import com.callenix.app.MainActivity;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.StandardMessageCodec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import webviewflutter.WebViewApiRegistrar;

/** webview_flutter: Dart builds a WebView with its client; the WebView's callbacks reach Dart and Dart's replies are taken. */
@RunWith(RobolectricTestRunner.class)
public class PluginsBWebViewTest {
    private static final String PREFIX = "dev.flutter.pigeon.webview_flutter_android.";
    private DartExecutor dart;
    private WebView view;
    private WebViewClient client;

    private Object hostCall(String api, Object... args) {
        return StandardMessageCodec.INSTANCE.decodeMessage(dart.dartToPlatform(PREFIX + api,
                StandardMessageCodec.INSTANCE.encodeMessage(Arrays.asList(args))));
    }

    private List<?> sent(String api) {
        List<Object> all = new ArrayList<>();
        for (DartExecutor.Sent sent : dart.sentToDart) {
            if (sent.channel.equals(PREFIX + api)) all.add(StandardMessageCodec.INSTANCE.decodeMessage(sent.message.duplicate()));
        }
        return all;
    }

    private void dartReplies(String api, Object reply) {
        dart.setDartReply(PREFIX + api, StandardMessageCodec.INSTANCE.encodeMessage(reply));
    }

    @Before
    public void buildWebView() {
        dart = Robolectric.buildActivity(MainActivity.class).setup().get().getFlutterEngine().getDartExecutor();
        assertEquals(Arrays.asList((Object) null), hostCall("WebView.pigeon_defaultConstructor", 1L));
        assertEquals(Arrays.asList((Object) null), hostCall("WebViewClient.pigeon_defaultConstructor", 2L));
        assertEquals(Arrays.asList((Object) null), hostCall("WebView.setWebViewClient", 1L, 2L));
        hostCall("WebChromeClient.pigeon_defaultConstructor", 3L);
        hostCall("WebView.setWebChromeClient", 1L, 3L);
        hostCall("DownloadListener.pigeon_defaultConstructor", 4L);
        hostCall("WebView.setDownloadListener", 1L, 4L);
        view = (WebView) WebViewApiRegistrar.of(dart).instance(1L);
        client = shadowOf(view).getWebViewClient();
    }

    @Test
    public void cookieSettingsAndClientHostMethodsAnswer() {
        hostCall("CookieManager.instance", 10L);
        assertEquals(Arrays.asList((Object) null), hostCall("CookieManager.setCookie", 10L, "https://example.test", "session=abc"));
        assertEquals("session=abc", android.webkit.CookieManager.getInstance().getCookie("https://example.test"));
        // Dart's identifiers of a CookieManager and a WebView reach setAcceptThirdPartyCookies as the instances
        java.util.Map<WebView, Boolean> thirdParty = new java.util.HashMap<>();
        android.webkit.CookieManager cookies = new android.webkit.RoboCookieManager() { // Robolectric's keeps no third-party setting
            @Override public void setAcceptThirdPartyCookies(WebView webView, boolean accept) { thirdParty.put(webView, accept); }
            @Override public boolean acceptThirdPartyCookies(WebView webView) { return Boolean.TRUE.equals(thirdParty.get(webView)); }
        };
        WebViewApiRegistrar.of(dart).instanceManager.getStrongInstances().put(12L, cookies);
        assertEquals(Arrays.asList((Object) null), hostCall("CookieManager.setAcceptThirdPartyCookies", 12L, 1L, true));
        assertEquals(true, cookies.acceptThirdPartyCookies(view));
        hostCall("WebView.settings", 1L, 11L);
        hostCall("WebSettings.setUserAgentString", 11L, "example-test");
        assertEquals(Arrays.asList("example-test"), hostCall("WebSettings.getUserAgentString", 11L));
        assertEquals(Arrays.asList((Object) null),
                hostCall("WebViewClient.setSynchronousReturnValueForShouldOverrideUrlLoading", 2L, true));
        assertEquals(true, client.shouldOverrideUrlLoading(view, (android.webkit.WebResourceRequest) null));
        assertEquals(Arrays.asList((Object) null), hostCall("WebSettings.setJavaScriptCanOpenWindowsAutomatically", 11L, true));
        assertEquals(true, view.getSettings().getJavaScriptCanOpenWindowsAutomatically());
        assertEquals(Arrays.asList((Object) null), hostCall("WebView.loadUrl", 1L, "https://example.test/p",
                java.util.Collections.singletonMap("X-Token", "t")));
        assertEquals("https://example.test/p", shadowOf(view).getLastLoadedUrl());
        assertEquals("t", shadowOf(view).getLastAdditionalHttpHeaders().get("X-Token"));
        assertEquals(Arrays.asList(false), hostCall("WebViewFeature.isFeatureSupported", "FORCE_DARK"));
    }

    @Test
    public void resourceSslCertConsoleAndDownloadCallbacksReachDart() {
        client.onLoadResource(view, "https://example.test/a.js");
        SslError error = new SslError(SslError.SSL_UNTRUSTED, (SslCertificate) null, "https://example.test/");
        client.onReceivedSslError(view, null, error);
        client.onReceivedClientCertRequest(view, null);
        shadowOf(view).getWebChromeClient().onConsoleMessage(
                new ConsoleMessage("hello", "page.js", 7, ConsoleMessage.MessageLevel.WARNING));
        shadowOf(view).getDownloadListener().onDownloadStart("https://example.test/f.zip", "ua", "attachment", "application/zip", 42L);
        client.onReceivedError(view, null, null);
        shadowOf(view).getWebChromeClient().onGeolocationPermissionsHidePrompt();
        assertEquals(Arrays.asList(Arrays.asList(2L, 1L, null, null)), sent("WebViewClient.onReceivedRequestError"));
        assertEquals(Arrays.asList(Arrays.asList(3L)), sent("WebChromeClient.onGeolocationPermissionsHidePrompt"));
        assertEquals(Arrays.asList(Arrays.asList(2L, 1L, "https://example.test/a.js")), sent("WebViewClient.onLoadResource"));
        assertEquals(Arrays.asList(Arrays.asList(2L, 1L, null, 65536L)), sent("WebViewClient.onReceivedSslError"));
        assertEquals(Arrays.asList(Arrays.asList(2L, 1L, null)), sent("WebViewClient.onReceivedClientCertRequest"));
        assertEquals(Arrays.asList(Arrays.asList(3L, Arrays.asList(7L, "hello", "warning", "page.js"))),
                sent("WebChromeClient.onConsoleMessage"));
        assertEquals(Arrays.asList(Arrays.asList(4L, "https://example.test/f.zip", "ua", "attachment", "application/zip", 42L)),
                sent("DownloadListener.onDownloadStart"));
    }

    @Test
    public void callbacksSendTheirArgumentsToDart() {
        client.onPageFinished(view, "https://example.test/");
        client.onPageStarted(view, "https://example.test/start", null);
        client.onScaleChanged(view, 1.0f, 1.5f);
        boolean[] cancelled = {false};
        client.onReceivedHttpAuthRequest(view, new android.webkit.HttpAuthHandler() {
            @Override public void cancel() { cancelled[0] = true; }
        }, "host", "realm");
        client.onFormResubmission(view, null, null);
        view.scrollTo(3, 4);
        assertEquals(Arrays.asList(Arrays.asList(2L, 1L, "https://example.test/")), sent("WebViewClient.onPageFinished"));
        assertEquals(Arrays.asList(Arrays.asList(2L, 1L, "https://example.test/start")), sent("WebViewClient.onPageStarted"));
        assertEquals(Arrays.asList(Arrays.asList(2L, 1L, 1.0, 1.5)), sent("WebViewClient.onScaleChanged"));
        List<?> auth = (List<?>) sent("WebViewClient.onReceivedHttpAuthRequest").get(0);
        assertEquals(Arrays.asList(2L, 1L, "host", "realm"), Arrays.asList(auth.get(0), auth.get(1), auth.get(3), auth.get(4)));
        assertEquals(Arrays.asList((Object) null), hostCall("HttpAuthHandler.cancel", auth.get(2))); // the handler, by its identifier
        assertEquals(true, cancelled[0]);
        assertEquals(Arrays.asList(Arrays.asList(2L, 1L)), sent("WebViewClient.onFormResubmission"));
        assertEquals(Arrays.asList(Arrays.asList(1L, 3L, 4L, 0L, 0L)), sent("WebView.onScrollChanged"));
    }

    @Test
    public void dartRepliesOfEveryShapeAreTaken() {
        // An error list, a success list and a missing reply (the channel-error path) are each handled.
        dartReplies("WebViewClient.onPageFinished", Arrays.asList("code", "message", "details"));
        client.onPageFinished(view, "a");
        dartReplies("WebViewClient.onScaleChanged", Arrays.asList((Object) null));
        client.onScaleChanged(view, 1f, 2f);
        client.onReceivedHttpAuthRequest(view, null, "h", "r");
        dartReplies("WebView.onScrollChanged", Arrays.asList("code", "message", null));
        view.scrollTo(1, 1);
        dartReplies("WebViewClient.onLoadResource", Arrays.asList("code", "message", null));
        client.onLoadResource(view, "b");
        dartReplies("DownloadListener.onDownloadStart", Arrays.asList());
        shadowOf(view).getDownloadListener().onDownloadStart("u", "a", "c", "m", 1L);
        client.onReceivedSslError(view, null, null);
        dartReplies("WebViewClient.onReceivedRequestError", Arrays.asList("code", "message", null));
        client.onReceivedError(view, null, null);
        shadowOf(view).getWebChromeClient().onGeolocationPermissionsHidePrompt();
        assertEquals(1, sent("WebView.onScrollChanged").size());
    }
}
