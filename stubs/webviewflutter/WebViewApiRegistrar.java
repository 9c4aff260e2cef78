// Stand-in for the webview_flutter plugin's registrar (its pigeon host APIs, instance manager and codec), which no registry serves: creates real android.webkit.WebViews and clients for Dart's identifiers; instances go to Dart as their identifiers.
package webviewflutter;

import android.content.Context;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;
import io.flutter.plugin.common.StandardMessageCodec;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class WebViewApiRegistrar {
    public static final String PREFIX = "dev.flutter.pigeon.webview_flutter_android.";

    private static final Map<BinaryMessenger, WebViewApiRegistrar> REGISTRARS = new ConcurrentHashMap<>();

    public final BinaryMessenger messenger;
    public final InstanceManager instanceManager = new InstanceManager();
    private final Map<Long, Object> instances = new ConcurrentHashMap<>();
    private final Map<Object, Long> identifiers = Collections.synchronizedMap(new IdentityHashMap<>());
    private long nextIdentifier = 65536;

    public WebViewApiRegistrar(BinaryMessenger messenger) {
        this.messenger = messenger;
    }

    /** Sets up the host APIs Dart calls to build a WebView with its client, as the plugin registrant does. */
    public static WebViewApiRegistrar register(BinaryMessenger messenger, Context context) {
        WebViewApiRegistrar registrar = new WebViewApiRegistrar(messenger);
        REGISTRARS.put(messenger, registrar);
        registrar.hostApi("WebView.pigeon_defaultConstructor",
                args -> registrar.add(new WebViewApi.PluginWebView(context, registrar), (Long) args.get(0)));
        registrar.hostApi("WebViewClient.pigeon_defaultConstructor",
                args -> registrar.add(new WebViewClientApi.Impl(registrar), (Long) args.get(0)));
        registrar.hostApi("WebView.setWebViewClient", args -> ((WebViewApi.PluginWebView) registrar.instance((Long) args.get(0)))
                .setWebViewClient((WebViewClientApi.Impl) registrar.instance((Long) args.get(1))));
        registrar.hostApi("WebChromeClient.pigeon_defaultConstructor",
                args -> registrar.add(new WebChromeClientApi.Impl(registrar), (Long) args.get(0)));
        registrar.hostApi("DownloadListener.pigeon_defaultConstructor",
                args -> registrar.add(new WebChromeClientApi.Downloads(registrar), (Long) args.get(0)));
        registrar.hostApi("WebView.setWebChromeClient", args -> ((WebViewApi.PluginWebView) registrar.instance((Long) args.get(0)))
                .setWebChromeClient((WebChromeClientApi.Impl) registrar.instance((Long) args.get(1))));
        registrar.hostApi("WebView.setDownloadListener", args -> ((WebViewApi.PluginWebView) registrar.instance((Long) args.get(0)))
                .setDownloadListener((WebChromeClientApi.Downloads) registrar.instance((Long) args.get(1))));
        registrar.hostApi("WebView.settings",
                args -> registrar.add(((WebViewApi.PluginWebView) registrar.instance((Long) args.get(0))).getSettings(), (Long) args.get(1)));
        // Host API methods the first commit's pigeon handlers answer.
        registrar.pigeonHandler("View.scrollTo", new pigeon2.PigeonChannelHandler(25, null), true);
        registrar.pigeonHandler("WebSettings.setLoadWithOverviewMode", new pigeon2.PigeonChannelHandler(26, null), true);
        registrar.pigeonHandler("X509Certificate.getEncoded", new pigeon2.PigeonChannelHandler(22, null), true);
        registrar.pigeonHandler("SslCertificate.getIssuedBy", new pigeon2.PigeonChannelHandler(24, null), true);
        registrar.pigeonHandler("PigeonInternalInstanceManager.removeStrongReference",
                new pigeon2.PigeonChannelHandler(21, registrar.instanceManager), false);
        registrar.hostApi("FlutterAssetManager.instance",
                args -> registrar.add(new io.flutter.plugins.webviewflutter.FlutterAssetManager(context.getAssets()), (Long) args.get(0)));
        registrar.pigeonHandler("ClientCertRequest.cancel", new pigeon.PigeonMessageHandler(18, new app.callbacks.j0_2()), true);
        registrar.pigeonHandler("FlutterAssetManager.list", new pigeon.PigeonMessageHandler(19, new app.callbacks.n0_2()), true);
        registrar.pigeonHandler("SslCertificate.getValidNotAfterMsSinceEpoch", new pigeon.PigeonMessageHandler(20, new app.callbacks.s0_2()), true);
        registrar.pigeonHandler("View.getScrollPosition", new pigeon.PigeonMessageHandler(21, new app.callbacks.w0_2()), true);
        registrar.pigeonHandler("WebChromeClient.setSynchronousReturnValueForOnShowFileChooser",
                new pigeon.PigeonMessageHandler(22, new app.callbacks.x0_2()), true);
        registrar.pigeonHandler("WebSettings.setDisplayZoomControls", new pigeon.PigeonMessageHandler(23, new app.callbacks.y0_2()), true);
        registrar.pigeonHandler("PermissionRequest.deny", new unnamed.PigeonMessageHandler(19, new app.callbacks.PermissionRequestProxyApi()), true);
        registrar.pigeonHandler("SslErrorHandler.cancel", new unnamed.PigeonMessageHandler(20, new app.callbacks.SslErrorHandlerProxyApi()), true);
        registrar.pigeonHandler("WebSettings.setUserAgentString", new unnamed.PigeonMessageHandler(21, new app.callbacks.WebSettingsProxyApi()), true);
        registrar.pigeonHandler("WebView.canGoBack", new unnamed.PigeonMessageHandler(23, new app.callbacks.Interrupter()), true);
        // Host API methods the first commit's app.bridge handlers answer.
        registrar.hostApi("CookieManager.instance", args -> registrar.add(android.webkit.CookieManager.getInstance(), (Long) args.get(0)));
        registrar.pigeonHandler("CookieManager.setCookie", new app.bridge.PigeonDispatcher(24, new oh.n_2()), true);
        registrar.pigeonHandler("SslCertificateDName.getOName", new app.bridge.PigeonDispatcher(26, new oh.o1_2()), true);
        registrar.pigeonHandler("CookieManager.setAcceptThirdPartyCookies", new app.bridge.ChannelHandler(18, new oh.n_2()), 0, 1);
        registrar.pigeonHandler("HttpAuthHandler.cancel", new app.bridge.PigeonDispatcher(25, new oh.a0_2()), true);
        registrar.pigeonHandler("WebSettings.getUserAgentString",
                new app.bridge.PigeonDispatcher(28, new app.callbacks.WebSettingsProxyApi()), true);
        registrar.pigeonHandler("WebViewClient.setSynchronousReturnValueForShouldOverrideUrlLoading",
                new app.bridge.PigeonDispatcher(0, new app.callbacks.l2_2()), true);
        registrar.pigeonHandler("WebView.loadUrl", new app.bridge.ChannelHandler(23, new app.callbacks.Interrupter()), true);
        registrar.pigeonHandler("WebSettings.setJavaScriptCanOpenWindowsAutomatically",
                new app.bridge.ChannelHandler(22, new app.callbacks.WebSettingsProxyApi()), true);
        registrar.pigeonHandler("WebViewFeature.isFeatureSupported", new app.bridge.ChannelHandler(0, new app.callbacks.m2_2()), false);
        return registrar;
    }

    /**
     * Sets a pigeon handler of the first commit on a host API method; when the method has a receiver, Dart's first
     * argument (its identifier) is handed on as the instance it names, as the plugin's codec does.
     */
    void pigeonHandler(String name, BasicMessageChannel.MessageHandler<Object> handler, boolean receiver) {
        pigeonHandler(name, handler, receiver ? new int[] {0} : new int[0]);
    }

    /** As above, with each argument at the given positions (the receiver and the instances it takes) handed on as its instance. */
    @SuppressWarnings("unchecked")
    void pigeonHandler(String name, BasicMessageChannel.MessageHandler<Object> handler, int... instanceArgs) {
        new BasicMessageChannel<>(messenger, PREFIX + name, StandardMessageCodec.INSTANCE).setMessageHandler((message, reply) -> {
            List<Object> args = new ArrayList<>((List<Object>) message);
            for (int i : instanceArgs) args.set(i, instance((Long) args.get(i)));
            handler.onMessage(args, answer -> reply.reply(answer instanceof List ? identified((List<Object>) answer) : answer));
        });
    }

    /** A reply or call arguments with each native instance in them (one Dart does not know yet gets a new identifier) as its identifier. */
    private synchronized List<Object> identified(List<Object> values) {
        List<Object> out = new ArrayList<>();
        for (Object value : values) {
            boolean plain = value == null || value instanceof String || value instanceof Number || value instanceof Boolean
                    || value instanceof List || value instanceof java.util.Map || value instanceof byte[];
            if (!plain && !identifiers.containsKey(value)) add(value, nextIdentifier++);
            out.add(plain ? value : identifiers.get(value));
        }
        return out;
    }

    /** The registrar set up on an engine's messenger (as the engine's plugin registry would hand it out). */
    public static WebViewApiRegistrar of(BinaryMessenger messenger) {
        return REGISTRARS.get(messenger);
    }

    private interface HostCall {
        void run(List<Object> args);
    }

    @SuppressWarnings("unchecked")
    private void hostApi(String name, HostCall call) {
        new BasicMessageChannel<>(messenger, PREFIX + name, StandardMessageCodec.INSTANCE).setMessageHandler((message, reply) -> {
            List<Object> wrapped = new ArrayList<>();
            try {
                call.run((List<Object>) message);
                wrapped.add(null);
            } catch (RuntimeException e) {
                wrapped.add(e.getClass().getSimpleName());
                wrapped.add(e.getMessage());
                wrapped.add(null);
            }
            reply.reply(wrapped);
        });
    }

    /** The plugin's instance manager: which native instances Dart knows. */
    public final class InstanceManager {
        /** The instances Dart holds (strong references); removing one lets the instance go. */
        public Map<Long, Object> getStrongInstances() {
            return instances;
        }

        /** Drops the entries of instances already collected (none: the stand-in keeps only strong references). */
        public void flush() {
        }

        public Object lookup(long identifier) {
            return instances.get(identifier);
        }

        public boolean containsInstance(Object instance) {
            return identifiers.containsKey(instance);
        }
    }

    /** The pigeon codec: native instances Dart knows go as their identifiers. */
    public MessageCodec<Object> codec() {
        return new StandardMessageCodec() {
            @Override
            protected void writeValue(ByteArrayOutputStream stream, Object value) {
                super.writeValue(stream, value != null && identifiers.containsKey(value) ? identifiers.get(value) : value);
            }
        };
    }

    void add(Object instance, long identifier) {
        instances.put(identifier, instance);
        identifiers.put(instance, identifier);
    }

    public Object instance(long identifier) {
        return instances.get(identifier);
    }

    /** Sends a Flutter API call to Dart (instances as their identifiers) and hands Dart's reply to the reply handler. */
    public void send(String name, List<Object> args, BasicMessageChannel.Reply<Object> reply) {
        new BasicMessageChannel<>(messenger, PREFIX + name, StandardMessageCodec.INSTANCE).send(identified(args), reply);
    }
}
