/*
 * Calls several plugins' pigeon host APIs through MainActivity's DartExecutor with PigeonCalls, as
 * Dart would. Each test checks both the decoded reply list and the Android state behind it: paths,
 * SharedPreferences files, video player ids, the Firebase app registry and WebView instances. Each
 * test gets a fresh activity in start and tears it down in stop. A success answers a
 * single-element list, and an error answers a longer list that carries the exception details. The
 * Firebase calls finish on a task listener, so callOffMain runs them on a worker thread and idles
 * the main looper until they answer.
 */
package pluginsa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.util.Base64;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.apps.FirebaseAppInstance;

import com.callenix.app.MainActivity;

import io.flutter.embedding.engine.dart.DartExecutor;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import webviewflutter.WebViewApiRegistrar;

/** The plugins' pigeon host APIs, called as Dart calls them on MainActivity's engine. */
@RunWith(RobolectricTestRunner.class)
public class PluginsAPigeonTest {
    private static final String PREFS = "dev.flutter.pigeon.shared_preferences_android.";
    private static final String WEBVIEW = "dev.flutter.pigeon.webview_flutter_android.";
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private DartExecutor dart;

    @Before
    public void start() {
        // setup() drives the activity through creation and resume, so its engine and dart executor
        // exist before any call is made.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        dart = activity.getFlutterEngine().getDartExecutor();
    }

    @After
    public void stop() {
        controller.pause().stop().destroy();
    }

    @Test
    public void pathProviderAnswersTheAppsSupportDirectory() {
        // The support path must be the app's files directory, and the temporary path below must be
        // its cache directory.
        List<?> reply = PigeonCalls.call(dart, "dev.flutter.pigeon.path_provider_android.PathProviderApi.getApplicationSupportPath");
        assertEquals(Collections.singletonList(activity.getFilesDir().getPath()), reply);
        reply = PigeonCalls.call(dart, "dev.flutter.pigeon.path_provider_android.PathProviderApi.getTemporaryPath");
        assertEquals(Collections.singletonList(activity.getCacheDir().getPath()), reply);
    }

    @Test
    public void sharedPreferencesStoreTheValues() throws Exception {
        // The legacy list setter answers true and stores the list as a fixed prefix followed by a
        // Base64 form of a serialized Java object, which the next lines unwrap.
        List<?> reply = PigeonCalls.call(dart, PREFS + "SharedPreferencesApi.setDeprecatedStringList", "flutter.tags", Arrays.asList("a", "b"));
        assertEquals(Collections.singletonList(true), reply);
        String stored = activity.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE).getString("flutter.tags", null);
        String prefix = "VGhpcyBpcyB0aGUgcHJlZml4IGZvciBhIGxpc3Qu";
        assertTrue(stored.startsWith(prefix));
        // Flag 0 is Base64.DEFAULT, and the text after the prefix deserializes back to the same
        // list.
        Object list = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(stored.substring(prefix.length()), 0))).readObject();
        assertEquals(Arrays.asList("a", "b"), list);

        // The async API takes an options object that names the preferences file, here profile, and
        // answers null on success.
        reply = PigeonCalls.call(dart, PREFS + "SharedPreferencesAsyncApi.setString", "name", "Ada", new PigeonCalls.Custom(129, "profile"));
        assertEquals(Collections.singletonList(null), reply);
        assertEquals("Ada", activity.getSharedPreferences("profile", Context.MODE_PRIVATE).getString("name", null));

        reply = PigeonCalls.call(dart, PREFS + "SharedPreferencesAsyncApi.setDouble", "ratio", 0.75, new PigeonCalls.Custom(129, "profile"));
        assertEquals(Collections.singletonList(null), reply);
        // setDouble stores the number as a string in the file, so reading it back needs getString
        // followed by a parse.
        assertEquals(0.75, Double.parseDouble(activity.getSharedPreferences("profile", Context.MODE_PRIVATE).getString("ratio", null)), 0);

        // commit writes synchronously, so getAll below sees these values: a long, a key without
        // the flutter. prefix, and a prefixed key that is left off the allow-list.
        activity.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE).edit()
                .putLong("flutter.count", 3).putString("other.key", "x").putBoolean("flutter.hidden", true).commit();
        reply = PigeonCalls.call(dart, PREFS + "SharedPreferencesApi.getAll", "flutter.", Arrays.asList("flutter.count", "flutter.tags", "other.key"));
        java.util.Map<?, ?> all = (java.util.Map<?, ?>) reply.get(0);
        assertEquals(new java.util.HashSet<>(Arrays.asList("flutter.count", "flutter.tags")), all.keySet()); // prefix and allow-list
        // The value stored by putLong comes back as the Long 3.
        assertEquals(3L, all.get("flutter.count"));

        assertEquals(Collections.singletonList(true), PigeonCalls.call(dart, PREFS + "SharedPreferencesApi.setInt", "flutter.count", 7L));
        assertEquals(7L, activity.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE).getLong("flutter.count", 0));
        // A null value fails the call, and the error reply carries the exception's class name at
        // index 1.
        assertEquals("NullPointerException", PigeonCalls.call(dart, PREFS + "SharedPreferencesApi.setInt", "flutter.count", null).get(1));

        // clear with an allow-list removes only the listed keys, so ratio survives in the profile
        // file.
        assertEquals(Collections.singletonList(null),
                PigeonCalls.call(dart, PREFS + "SharedPreferencesAsyncApi.clear", Arrays.asList("name"), new PigeonCalls.Custom(129, "profile")));
        assertEquals(Collections.singleton("ratio"), activity.getSharedPreferences("profile", Context.MODE_PRIVATE).getAll().keySet());
    }

    @Test
    public void videoPlayerCreateAnswersThePlayerOrItsErrorShape() {
        String create = "dev.flutter.pigeon.video_player_android.AndroidVideoPlayerApi.create";
        // Each create answers a new id on this engine: 1 for the URL source, then 2 for the asset
        // source with a format hint.
        assertEquals(Collections.singletonList(1L), PigeonCalls.call(dart, create,
                new PigeonCalls.Custom(129, "https://127.0.0.1/clip.mp4", null, Collections.emptyMap())));
        assertEquals(Collections.singletonList(2L), PigeonCalls.call(dart, create,
                new PigeonCalls.Custom(129, "asset:///intro.mp4", "hls", Collections.emptyMap())));
        assertEquals(Collections.singletonList(null), PigeonCalls.call(dart,
                "dev.flutter.pigeon.video_player_android.AndroidVideoPlayerApi.setMixWithOthers", true));
        // A player error answers its code, message and details.
        assertEquals(Arrays.asList("invalid_source", "a video source is required", null), PigeonCalls.call(dart, create,
                new PigeonCalls.Custom(129, null, null, Collections.emptyMap())));
    }

    @Test
    public void firebaseInitializeAppAnswersThroughItsTaskListener() throws Exception {
        String init = "dev.flutter.pigeon.firebase_core_platform_interface.FirebaseCoreHostApi.initializeApp";
        PigeonCalls.Custom options = new PigeonCalls.Custom(129, "key", "1:123:android:abc", "demo-project");

        // The reply's first element is a map holding the registered name, and the app also shows
        // up in FirebaseAppInstance.apps.
        List<?> reply = callOffMain(init, "secondary", options);
        assertEquals("secondary", ((java.util.Map<?, ?>) reply.get(0)).get("name"));
        assertTrue(FirebaseAppInstance.apps.containsKey("secondary"));

        reply = callOffMain("dev.flutter.pigeon.firebase_core_platform_interface.FirebaseCoreHostApi.initializeCore");
        List<?> apps = (List<?>) reply.get(0);
        // initializeCore lists the registered apps as custom-encoded objects, and here the fields
        // of that object hold only the name.
        assertEquals(Collections.singletonList("secondary"), ((PigeonCalls.Custom) apps.get(0)).fields);

        String appApi = "dev.flutter.pigeon.firebase_core_platform_interface.FirebaseAppHostApi.";
        assertEquals(Collections.singletonList(null), callOffMain(appApi + "setAutomaticDataCollectionEnabled", "secondary", false));
        // The flag is recorded in QueuedJob.dataCollection, keyed by the app name.
        assertEquals(false, app.audio.QueuedJob.dataCollection.get("secondary"));
        // An app name that was never initialized fails with IllegalStateException at index 1.
        assertEquals("IllegalStateException", callOffMain(appApi + "setAutomaticDataCollectionEnabled", "missing", true).get(1));

        reply = callOffMain(init, "secondary", options); // the same name again fails in the task
        // The failure reply has three elements, with the exception class name second.
        assertEquals(3, reply.size());
        assertEquals("IllegalStateException", reply.get(1));
        assertEquals(Collections.singletonList(null), callOffMain(appApi + "delete", "secondary"));
        assertTrue(!FirebaseAppInstance.apps.containsKey("secondary"));
    }

    @Test
    public void webViewHostApisActOnTheInstancesDartNamed() {
        // Dart picks the instance ids: 7 becomes a new WebView and 8 becomes its settings object,
        // and the registrar maps the ids back to those instances.
        PigeonCalls.call(dart, WEBVIEW + "WebView.pigeon_defaultConstructor", 7L);
        PigeonCalls.call(dart, WEBVIEW + "WebView.settings", 7L, 8L);
        WebViewApiRegistrar registrar = WebViewApiRegistrar.of(dart);
        WebView webView = (WebView) registrar.instance(7L);

        // 4294967316 is 2^32 + 20, so narrowing it to an int gives a y of 20, while the x of 10
        // fits unchanged.
        assertEquals(Collections.singletonList(null), PigeonCalls.call(dart, WEBVIEW + "View.scrollTo", 7L, 10L, 4294967316L));
        assertEquals(10, webView.getScrollX());
        assertEquals(20, webView.getScrollY()); // the offset keeps its low 32 bits

        // getScrollPosition answers both coordinates as longs inside the reply list.
        assertEquals(Collections.singletonList(Arrays.asList(10L, 20L)), PigeonCalls.call(dart, WEBVIEW + "View.getScrollPosition", 7L));

        assertEquals(Collections.singletonList(null), PigeonCalls.call(dart, WEBVIEW + "WebSettings.setLoadWithOverviewMode", 8L, true));
        assertTrue(((WebSettings) registrar.instance(8L)).getLoadWithOverviewMode());
        // A fresh WebView has no history, so canGoBack answers false.
        assertEquals(Collections.singletonList(false), PigeonCalls.call(dart, WEBVIEW + "WebView.canGoBack", 7L));
        assertEquals(Collections.singletonList(null), PigeonCalls.call(dart, WEBVIEW + "WebSettings.setUserAgentString", 8L, "Example/1"));
        assertEquals("Example/1", ((WebSettings) registrar.instance(8L)).getUserAgentString());
        assertEquals(Collections.singletonList(null), PigeonCalls.call(dart, WEBVIEW + "WebSettings.setDisplayZoomControls", 8L, false));
        assertEquals(false, ((WebSettings) registrar.instance(8L)).getDisplayZoomControls());

        PigeonCalls.call(dart, WEBVIEW + "WebChromeClient.pigeon_defaultConstructor", 9L);
        assertEquals(Collections.singletonList(null),
                PigeonCalls.call(dart, WEBVIEW + "WebChromeClient.setSynchronousReturnValueForOnShowFileChooser", 9L, true));
        // The flag set through pigeon is read back from field c of the created instance.
        assertTrue(((webviewflutter.WebChromeClientApi.Impl) registrar.instance(9L)).c);

        PigeonCalls.call(dart, WEBVIEW + "FlutterAssetManager.instance", 10L);
        // Only the type of the answer for the empty path is checked: it must be a list.
        assertTrue(PigeonCalls.call(dart, WEBVIEW + "FlutterAssetManager.list", 10L, "").get(0) instanceof List);

        // Dropping the strong reference removes id 7 from the registrar, so instance(7) answers
        // null afterwards.
        assertEquals(Collections.singletonList(null), PigeonCalls.call(dart, WEBVIEW + "PigeonInternalInstanceManager.removeStrongReference", 7L));
        assertNull(registrar.instance(7L));
    }

    /**
     * Runs the call on a one-off worker thread while the test thread idles the main looper, for up
     * to 500 rounds of 10 ms, so that work the call posts to the main thread can run. If the reply
     * is still pending after that, get blocks until it arrives.
     */
    private List<?> callOffMain(String channel, Object... args) throws Exception {
        ExecutorService dartThread = Executors.newSingleThreadExecutor();
        try {
            Future<List<?>> reply = dartThread.submit(() -> PigeonCalls.call(dart, channel, args));
            for (int i = 0; i < 500 && !reply.isDone(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            return reply.get();
        } finally {
            // Shutting down in finally lets the worker thread end even when get throws.
            dartThread.shutdown();
        }
    }

    @Test
    public void newInstanceRepliesHandTheirCallbackTheSuccessOrTheError() {
        List<Object> heard = new java.util.ArrayList<>();
        kotlin.jvm.functions.Function1<Object, kotlin.Unit> callback = result -> {
            heard.add(result);
            return kotlin.Unit.INSTANCE;
        };
        // Each reply is handed straight to the wrapped callback: an empty list becomes
        // Success(Unit), and a three-element list becomes a Failure.
        app.bridge.PigeonDispatcher cameraControl = new app.bridge.PigeonDispatcher(7, new app.webview.Channel(callback));
        cameraControl.reply(Collections.emptyList());
        cameraControl.reply(Arrays.asList("camera-error", "no camera", null));
        // PigeonChannelHandler hands its callback a ResultBox that wraps the Result, which is why
        // the third entry is unwrapped below.
        new pigeon2.PigeonChannelHandler(1, new camerax.CallbackHolder(callback)).reply(Collections.emptyList());
        assertEquals("Success(kotlin.Unit)", heard.get(0).toString());
        assertTrue(heard.get(1).toString().startsWith("Failure("));
        assertEquals("Success(kotlin.Unit)", ((camerax.ResultBox<?>) heard.get(2)).value.toString());
    }
}
