/*
 * Hosts the Flutter engine: configureFlutterEngine binds Dart's method and event channels to
 * native handlers, and cleanUpFlutterEngine clears the static hooks and releases audio and
 * wake-lock state. Most channels forward to handler objects. The sessions, SSE, media-notification
 * and calls channels are answered by methods here. Each of those replies success(null) after its
 * switch, unless it has already replied with notImplemented or INVALID_ARG. Events reach Dart's
 * SSE stream through emitEvent, and the SSE dispatcher runs only while Dart listens. A file pick
 * is kept as a pending reply and answered from onActivityResult after the files are copied on a
 * single background thread.
 */
package com.callenix.app;

import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.AudioDeviceInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;

import app.audio2.AppIconHandler;
import app.audio2.AudioRouteManager;
import app.audio2.BatterySettingsHandler;
import app.audio2.CallChannelHandler;
import app.audio2.CallEndedHandler;
import app.audio2.EventStreamHandler;
import app.audio2.GooglePlayServicesHandler;
import app.audio2.WakeLockHolder;
import app.audio3.NativeAudioBridge;
import app.auth.SessionStore;
import app.bridge.DispatchRunnable;
import app.call.audio.MessageDispatcher;
import app.call.audio.NotificationChannelSetup;
import app.network.NetworkMethodHandler;
import app.network.NetworkStateStream;
import app.network.NetworkTypes;
import app.notifications.sse.CallCancelHandler;
import app.notifications.sse.SseServiceProvider;
import app.webview.CallInviteListener;
import app.webview.DisconnectListener;
import app.webview.RuntimeActionListener;
import com.callenix.app.notifications.actions.CallActions;
import com.callenix.app.notifications.calls.CallForegroundService;
import com.callenix.app.notifications.calls.X2ConnectionService;
import com.callenix.app.notifications.media.MediaPlaybackService;
import com.callenix.app.notifications.sse.SseForegroundService;
import kotlin.Unit;
import listeners.CallCancelListener;
import listeners.RuntimePolicyListener;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.StandardMethodCodec;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The app's start: the Flutter activity whose engine carries the app's channels. */
public class MainActivity extends FlutterActivity {

    // --- channels: audio routing, native audio, icon, settings, files, proximity, GMS, connectivity ---
    /** The payload the app was launched with, if any. */
    public static String launchPayload;
    /**
     * The main-thread handler that emitEvent and shareText post through, so their sends to Dart
     * happen on the main thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * A single worker thread: picked files are copied one after another off the main thread, and
     * onDestroy shuts it down.
     */
    public final Executor executor = Executors.newSingleThreadExecutor();
    /**
     * One of the two request codes onActivityResult accepts; this one is answered with a single
     * path, and 1002 with a list of paths.
     */
    public final int requestCodeFile = 1001;
    public final int requestCodeMultiFiles = 1002;
    /** Dart's pending pickDocument/pickMultipleDocuments reply, answered in onActivityResult. */
    public MethodChannel.Result pendingFileResult;
    /**
     * Created per engine and released in cleanUpFlutterEngine.
     */
    public WakeLockHolder proximityHandler;
    /** Events for Dart's SSE stream; the SSE part registers the channel that sets it. */
    public EventChannel.EventSink sseEventSink;
    /**
     * Null until configureFlutterEngine runs, which is why cleanUpFlutterEngine checks it.
     */
    private AudioRouteManager audioRouteManager;
    private NativeAudioBridge nativeAudioBridge;

    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        super.configureFlutterEngine(flutterEngine);
        // Every channel below is bound to this engine's messenger.
        BinaryMessenger messenger = flutterEngine.getDartExecutor().getBinaryMessenger();
        proximityHandler = new WakeLockHolder(this);
        new MethodChannel(messenger, "com.callenix.app/app_icon").setMethodCallHandler(new AppIconHandler(this));
        new MethodChannel(messenger, "com.callenix.app/battery_settings").setMethodCallHandler(new BatterySettingsHandler(this));
        // The same handler class serves two channels: it is built with 0 for files and with 1 for
        // proximity.
        new MethodChannel(messenger, "com.callenix.app/files").setMethodCallHandler(new CallChannelHandler(this, 0));
        new MethodChannel(messenger, "com.callenix.app/proximity").setMethodCallHandler(new CallChannelHandler(this, 1));
        new MethodChannel(messenger, "com.callenix.app/gms").setMethodCallHandler(new GooglePlayServicesHandler(this));
        // Must exist before configureAudioRoute, whose stream handler and method calls use it.
        audioRouteManager = new AudioRouteManager(this);
        configureAudioRoute(messenger);
        nativeAudioBridge = new NativeAudioBridge(this, messenger);
        // One NetworkTypes instance is shared by the connectivity method handler and the status
        // stream.
        NetworkTypes networkTypes = new NetworkTypes((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE));
        new MethodChannel(messenger, "dev.fluttercommunity.plus/connectivity").setMethodCallHandler(new NetworkMethodHandler(networkTypes));
        new EventChannel(messenger, "dev.fluttercommunity.plus/connectivity_status").setStreamHandler(new NetworkStateStream(this, networkTypes));
        // Also sets messageDispatcher, which cleanUpFlutterEngine stops.
        configureSseEvents(messenger);
        NotificationChannelSetup.createChannels(this);
        new MethodChannel(messenger, "com.callenix.app/sessions").setMethodCallHandler(this::onSessionsCall);
        new MethodChannel(messenger, "com.callenix.app/sse").setMethodCallHandler(this::onSseCall);
        new MethodChannel(messenger, "com.callenix.app/media_notification").setMethodCallHandler(this::onMediaNotificationCall);
        new MethodChannel(messenger, "com.callenix.app/calls").setMethodCallHandler(this::onCallsCall);

        // The plugins' channels, registered as a Flutter app's plugin registrant does.
        app.database.TransactionHandler.register(messenger, this);
        webviewflutter.WebViewApiRegistrar.register(messenger, this);
        fg.a_2.register(messenger, this);

        // The media notification's buttons and session callbacks reach Dart through emitEvent.
        com.callenix.app.notifications.media.MediaController.attach(this);
        // The call actions taken on this device go to Dart's SSE stream while the engine runs.
        CallActions.listener = (kotlin.jvm.functions.Function1) new app.audio2.CallDeclinedHandler(this, 1);
        // The plugins whose pigeon host APIs the first commit's pigeon handlers answer.
        io.flutter.plugins.pathprovider.PathProviderPlugin.register(messenger, this);
        io.flutter.plugins.sharedpreferences.SharedPreferencesPlugin.register(messenger, this);
        io.flutter.plugins.videoplayer.VideoPlayerPlugin.register(messenger);
        io.flutter.plugins.firebase.core.FlutterFirebaseCorePlugin.register(messenger);
        // Kept so that onRequestPermissionsResult can pass permission results on to it.
        cameraXPlugin = io.flutter.plugins.camerax.CameraXPlugin.register(messenger, this);
        // Kept so that onActivityResult can offer it results first and onDestroy can detach it.
        imagePickerPlugin = io.flutter.plugins.imagepicker.l_2.register(messenger, this);
        // The share stream that webrtc utils c_2's share hop feeds.
        new EventChannel(messenger, "com.callenix.app/share").setStreamHandler(new EventChannel.StreamHandler() {
            @Override
            public void onListen(Object arguments, EventChannel.EventSink events) {
                // Stored for the share stream's sends, and set back to null on cancel.
                shareEventSink = events;
                // Text shared at a cold start came with the launch intent.
                shareText(getIntent());
            }

            @Override
            public void onCancel(Object arguments) {
                shareEventSink = null;
            }
        });
        // Dart's ringback and chirp requests play through the tone player.
        mediaStoreHelper = new app.call.audio.CallTonePlayer(this);
        // The tone player is created before the channel that drives it is registered.
        new MethodChannel(messenger, "com.callenix.app/call_tones").setMethodCallHandler(new app.callbacks.DelegatingCallbackAdapter(this));
    }

    // --- sse: Dart's SSE event stream. While Dart listens, the app's own streams run through
    // the dispatcher, whose callbacks post the call and session events here; pushed messages
    // marked for Flutter come the same way. ---
    public MessageDispatcher messageDispatcher;

    /**
     * Each dispatcher callback is a separate object. For example, a disconnect reaches Dart as
     * {type: disconnected, error: ...} logged at WARN, and an invite as {type: call_invite, data:
     * ...}.
     */
    private void configureSseEvents(BinaryMessenger messenger) {
        MessageDispatcher dispatcher = new MessageDispatcher(this);
        dispatcher.connectedCallback = new SseServiceProvider(2, this);
        dispatcher.disconnectedCallback = new DisconnectListener(this);
        dispatcher.callInviteCallback = new CallInviteListener(this);
        dispatcher.callCancelCallback = new CallCancelListener(this);
        dispatcher.callEndedCallback = new CallEndedHandler(this, 1);
        // The same handler class serves call-ended and answered-elsewhere, told apart by its
        // second argument.
        dispatcher.callAnsweredElsewhereCallback = new CallEndedHandler(this, 0);
        dispatcher.callDeclinedElsewhereCallback = new app.audio2.CallDeclinedHandler(this, 0);
        dispatcher.runtimeActionCallback = new RuntimeActionListener(this);
        dispatcher.runtimePolicyChangedCallback = new RuntimePolicyListener(this);
        dispatcher.sessionRevokedCallback = new CallCancelHandler(1, this);
        messageDispatcher = dispatcher;
        // A static hook: pushed messages meant for Flutter reach emitEvent only until
        // cleanUpFlutterEngine clears it.
        MessageDispatcher.flutterListener = event -> {
            emitEvent(event);
            return Unit.INSTANCE;
        };
        new EventChannel(messenger, "com.callenix.app/sse_events").setStreamHandler(new EventChannel.StreamHandler() {
            @Override
            public void onListen(Object arguments, EventChannel.EventSink events) {
                sseEventSink = events;
                // The dispatcher starts only once Dart listens, so there is a sink before any
                // stream event is produced.
                dispatcher.start();
            }

            @Override
            public void onCancel(Object arguments) {
                // The dispatcher is stopped before the sink is dropped, so it stops producing
                // events once Dart cancels.
                dispatcher.stop();
                sseEventSink = null;
            }
        });
    }
    // --- end sse ---

    /**
     * Dart's MethodChannel and EventChannel for the audio route share one name, so its one handler
     * also answers the stream's listen and cancel; the device events go to Dart on the same name.
     */
    private void configureAudioRoute(BinaryMessenger messenger) {
        // The method channel and the event stream use this one name.
        String channel = "com.callenix.app/audio_route";
        EventStreamHandler events = new EventStreamHandler(audioRouteManager);
        // A hand-made sink that writes codec envelopes straight to the messenger under the
        // channel's name, which is how Dart's EventChannel receives stream events. endOfStream
        // sends a null message.
        EventChannel.EventSink sink = new EventChannel.EventSink() {
            @Override
            public void success(Object event) {
                messenger.send(channel, StandardMethodCodec.INSTANCE.encodeSuccessEnvelope(event));
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
                messenger.send(channel, StandardMethodCodec.INSTANCE.encodeErrorEnvelope(errorCode, errorMessage, errorDetails));
            }

            @Override
            public void endOfStream() {
                messenger.send(channel, null);
            }
        };
        // listen and cancel are the calls Dart's EventChannel makes on its name, so this handler
        // stands in for a stream handler.
        new MethodChannel(messenger, channel).setMethodCallHandler((call, result) -> {
            switch (call.method) {
                case "listen":
                    // The stream calls break out of the switch and get the shared success(null)
                    // below.
                    events.onListen(call.arguments, sink);
                    break;
                case "cancel":
                    events.onCancel(call.arguments);
                    break;
                case "getAvailableDevices":
                    result.success(audioRouteManager.getAvailableDevices());
                    return;
                case "getCurrentDevice":
                    result.success(audioRouteManager.getCurrentDevice());
                    return;
                case "getStateSnapshot":
                    result.success(audioRouteManager.getStateSnapshot());
                    return;
                case "selectDevice": {
                    String deviceId = call.argument("deviceId");
                    // missing has already replied INVALID_ARG when it returns true, so the handler
                    // must return without a second reply.
                    if (missing(call, "deviceId", result)) {
                        return;
                    }
                    // The requested id is stored even when no device with that id exists now; in
                    // that case the reply is false.
                    audioRouteManager.setRequestedDeviceId(deviceId);
                    AudioDeviceInfo device = audioRouteManager.findDevice(deviceId);
                    // True only when a device with that id exists and selectDevice reports
                    // success.
                    result.success(device != null && audioRouteManager.selectDevice(device));
                    return;
                }
                case "setCallAudioRoutingEnabled":
                    // Anything but a Boolean true, including a missing argument, passes false.
                    audioRouteManager.setCallAudioRoutingEnabled(Boolean.TRUE.equals(call.argument("enabled")));
                    break;
                case "startBluetoothSco":
                    audioRouteManager.startBluetoothSco();
                    break;
                case "stopBluetoothSco":
                    audioRouteManager.stopBluetoothSco();
                    break;
                default:
                    // Unknown methods reply notImplemented and return, so the shared success(null)
                    // is skipped.
                    result.notImplemented();
                    return;
            }
            // The single reply for every method that breaks out of the switch.
            result.success(null);
        });
    }

    /** Answers Dart's call with INVALID_ARG when the named argument is missing. */
    private static boolean missing(MethodCall call, String key, MethodChannel.Result result) {
        // An argument that is present but null counts as missing; for example, {deviceId: null}
        // gets INVALID_ARG.
        if (call.argument(key) != null) {
            return false;
        }
        result.error("INVALID_ARG", key + " is required", null);
        return true;
    }

    /** Dart's login sessions, keyed as the store writes its JSON. */
    private void onSessionsCall(MethodCall call, MethodChannel.Result result) {
        // Read for every method; setCurrentSlotId passes it on even when null, unlike the two
        // cases that check it.
        String slotId = call.argument("slot_id");
        switch (call.method) {
            case "upsertSession":
                if (missing(call, "slot_id", result)) {
                    return;
                }
                // A new store is made for each call, and the other fields are passed on as they
                // are, nulls included.
                new SessionStore(this).upsertSession(slotId, call.argument("auth_token"), call.argument("refresh_token"),
                        call.argument("api_base_url"), call.argument("device_id"), call.argument("linked_user_id"), call.argument("state"));
                break;
            case "removeSession":
                if (missing(call, "slot_id", result)) {
                    return;
                }
                new SessionStore(this).removeSession(slotId);
                break;
            case "setCurrentSlotId":
                new SessionStore(this).setCurrentSlotId(slotId);
                break;
            default:
                result.notImplemented();
                return;
        }
        result.success(null);
    }

    /** Starts, stops and reloads the SSE service. */
    private void onSseCall(MethodCall call, MethodChannel.Result result) {
        switch (call.method) {
            case "start":
                // start goes through the service's own starter, while stop and reload send plain
                // intents carrying an action.
                SseForegroundService.start(this);
                break;
            case "stop":
                startService(new Intent(this, SseForegroundService.class).setAction("com.callenix.app.SSE_STOP"));
                break;
            case "reload":
                startService(new Intent(this, SseForegroundService.class).setAction("com.callenix.app.SSE_RELOAD"));
                break;
            default:
                result.notImplemented();
                return;
        }
        result.success(null);
    }

    /** Shows, changes and removes the media notification from Dart's loosely typed map. */
    private void onMediaNotificationCall(MethodCall call, MethodChannel.Result result) {
        switch (call.method) {
            case "start":
                // The raw arguments object is passed on without any check here.
                MediaPlaybackService.StartIntents.start(this, call.arguments());
                break;
            case "update":
                MediaPlaybackService.StartIntents.update(this, call.arguments());
                break;
            case "stop":
                startService(new Intent(this, MediaPlaybackService.class).setAction("com.callenix.app.ACTION_MEDIA_STOP"));
                break;
            default:
                result.notImplemented();
                return;
        }
        result.success(null);
    }

    /** Starts and ends the call service, the Telecom connection and the ongoing-call overlay. */
    private void onCallsCall(MethodCall call, MethodChannel.Result result) {
        // Read up front for every method: chatId is null when absent, and withVideo is false
        // unless it is exactly true.
        String callId = call.argument("callId");
        Integer chatId = call.argument("chatId");
        boolean withVideo = Boolean.TRUE.equals(call.argument("withVideo"));
        switch (call.method) {
            case "startCall":
                CallForegroundService.CallLauncher.startCall(this, callId, call.argument("callerName"), chatId, withVideo,
                        Boolean.TRUE.equals(call.argument("isMuted")), Boolean.TRUE.equals(call.argument("isSpeaker")), call.argument("phase"));
                break;
            case "stopCall":
                CallForegroundService.CallLauncher.stopCall(this, callId);
                break;
            case "reportIncomingCall":
            case "placeCall": {
                if (missing(call, "callId", result)) {
                    return;
                }
                Bundle extras = new Bundle();
                extras.putString("call_id", callId);
                extras.putString("caller_name", call.argument("callerName"));
                extras.putBoolean("with_video", withVideo);
                // The phone account is registered before each request, so Telecom knows the handle
                // used below.
                X2ConnectionService.CallControl.INSTANCE.registerPhoneAccount(this);
                // A handle that names this app's connection service and a fixed account id.
                PhoneAccountHandle account = new PhoneAccountHandle(new ComponentName(this, X2ConnectionService.class), "callenix_voip");
                TelecomManager telecom = getSystemService(TelecomManager.class);
                // placeCall nests the extras inside the request as outgoing-call extras, while
                // addNewIncomingCall takes them directly.
                if (call.method.equals("placeCall")) {
                    Bundle request = new Bundle();
                    request.putParcelable(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, account);
                    request.putBundle(TelecomManager.EXTRA_OUTGOING_CALL_EXTRAS, extras);
                    // The call id becomes the URI's scheme-specific part; for example, id abc
                    // gives callenix:abc.
                    telecom.placeCall(Uri.fromParts("callenix", callId, null), request);
                } else {
                    telecom.addNewIncomingCall(account, extras);
                }
                break;
            }
            case "endCall":
                if (missing(call, "callId", result)) {
                    return;
                }
                X2ConnectionService.CallControl.INSTANCE.endCall(callId);
                break;
            case "showOngoingOverlay":
            case "hideOverlay":
                // Both methods start the overlay service. A missing chat id is sent as -1, which
                // the service turns into no chat.
                startService(new Intent(this, CallOverlayService.class)
                        .setAction(call.method.equals("hideOverlay") ? CallOverlayService.ACTION_HIDE : CallOverlayService.ACTION_SHOW_ONGOING)
                        .putExtra("call_id", callId).putExtra("chat_id", chatId != null ? chatId : -1).putExtra("with_video", withVideo));
                break;
            default:
                result.notImplemented();
                return;
        }
        result.success(null);
    }

    @Override
    public void cleanUpFlutterEngine(FlutterEngine flutterEngine) {
        // The static hooks are cleared, so later dispatcher and call-action events do not reach
        // this activity once the engine is cleaned up.
        if (messageDispatcher != null) {
            messageDispatcher.stop();
            MessageDispatcher.flutterListener = null;
        }
        CallActions.listener = null;
        if (audioRouteManager != null) {
            audioRouteManager.dispose();
        }
        if (nativeAudioBridge != null) {
            nativeAudioBridge.stopCapture();
            nativeAudioBridge.stopPlayback();
        }
        if (proximityHandler != null) {
            proximityHandler.release();
        }
        super.cleanUpFlutterEngine(flutterEngine);
    }

    /** Posts an event to Dart's SSE stream on the main thread. */
    public void emitEvent(Map<String, ?> event) {
        // Posted rather than run here, so callers on any thread reach Dart from the main thread.
        mainHandler.post(new DispatchRunnable(14, this, event));
    }

    /** Enables the launcher alias named iconName and disables the others; an unknown name throws. */
    public void setAppIcon(String iconName) throws PackageManager.NameNotFoundException {
        PackageManager pm = getPackageManager();
        ComponentName chosen = new ComponentName(this, getPackageName() + "." + iconName);
        // Throws NameNotFoundException for an unknown alias before any component is changed.
        pm.getActivityInfo(chosen, PackageManager.MATCH_DISABLED_COMPONENTS);
        // Every other alias is disabled first and the chosen one is enabled last; DONT_KILL_APP
        // keeps the process running.
        for (String alias : iconAliases()) {
            if (!alias.equals(chosen.getClassName())) {
                pm.setComponentEnabledSetting(new ComponentName(this, alias),
                        PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            }
        }
        pm.setComponentEnabledSetting(chosen, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }

    /** The simple name of the launcher alias now enabled. */
    public String currentIconAlias() throws PackageManager.NameNotFoundException {
        PackageManager pm = getPackageManager();
        for (String alias : iconAliases()) {
            ComponentName component = new ComponentName(this, alias);
            int state = pm.getComponentEnabledSetting(component);
            // In the DEFAULT state the manifest's enabled flag decides; for example, an alias
            // enabled in the manifest and never changed counts as current.
            boolean enabled = state == PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                    || (state == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT
                    && pm.getActivityInfo(component, PackageManager.MATCH_DISABLED_COMPONENTS).enabled);
            if (enabled) {
                return alias.substring(alias.lastIndexOf('.') + 1);
            }
        }
        // Returned when no alias is enabled, including when the package declares none.
        return "DefaultIcon";
    }

    /** The manifest's activity-aliases of this activity: the app's icons. */
    private List<String> iconAliases() throws PackageManager.NameNotFoundException {
        List<String> aliases = new ArrayList<>();
        ActivityInfo[] activities = getPackageManager().getPackageInfo(getPackageName(),
                PackageManager.GET_ACTIVITIES | PackageManager.MATCH_DISABLED_COMPONENTS).activities;
        if (activities != null) {
            for (ActivityInfo info : activities) {
                // Aliases are the entries whose targetActivity is this class; the activity itself
                // has no target and is skipped.
                if (MainActivity.class.getName().equals(info.targetActivity)) {
                    aliases.add(info.name);
                }
            }
        }
        return aliases;
    }

    /** Answers Dart's pending pick with the picked files, copied into the cache (null if cancelled). */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The image picker's result (request code 2347) goes to the plugin.
        if (imagePickerPlugin != null && imagePickerPlugin.onActivityResult(requestCode, resultCode, data)) {
            return;
        }
        // Other request codes leave pendingFileResult untouched for the pick still waiting.
        if (requestCode != requestCodeFile && requestCode != requestCodeMultiFiles) {
            return;
        }
        MethodChannel.Result result = pendingFileResult;
        // Taken and cleared first, so the reply is sent only once.
        pendingFileResult = null;
        if (result == null) {
            return;
        }
        List<Uri> uris = new ArrayList<>();
        // A multi-pick returns ClipData, a single pick only getData, and a cancel or a missing
        // intent leaves the list empty.
        if (resultCode == RESULT_OK && data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        // A cancel replies null for both kinds of pick.
        if (uris.isEmpty()) {
            result.success(null);
            return;
        }
        boolean multiple = requestCode == requestCodeMultiFiles;
        executor.execute(() -> {
            try {
                List<String> paths = new ArrayList<>();
                for (Uri uri : uris) {
                    paths.add(copyToCache(uri));
                }
                // The reply is sent on the UI thread: a multi-pick gets all paths, while a single
                // pick gets only the first, even if the chooser returned several.
                runOnUiThread(() -> result.success(multiple ? paths : paths.get(0)));
            } catch (Exception e) {
                // One failed copy fails the whole pick with PICK_ERROR; files already copied stay
                // in the cache.
                runOnUiThread(() -> result.error("PICK_ERROR", e.getMessage(), null));
            }
        });
    }

    private String copyToCache(Uri uri) throws Exception {
        String name = null;
        // The display name comes from the provider when it offers one.
        try (Cursor cursor = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        }
        if (name == null) {
            // Otherwise the last segment of the URI is used, cut to its final name part, or "file"
            // when there is none.
            name = uri.getLastPathSegment() != null ? new File(uri.getLastPathSegment()).getName() : "file";
        }
        File dir = new File(getCacheDir(), "picked_files");
        dir.mkdirs();
        // A millisecond prefix keeps repeated names apart; for example, report.pdf is saved as
        // <millis>_report.pdf.
        File file = new File(dir, System.currentTimeMillis() + "_" + name);
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IllegalStateException("Cannot open " + uri);
            }
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at the end of the stream, which ends the loop.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
        return file.getAbsolutePath();
    }
    // --- end channels ---
    // Whether the activity is resumed (the OEM call-screen retry asks), and the call actions sent to Dart.
    /** True while MainActivity is resumed. */
    public static volatile boolean resumed;

    @Override
    protected void onResume() {
        super.onResume();
        // Set after super.onResume and cleared before super.onPause, so it is true only while the
        // activity is resumed.
        resumed = true;
    }

    @Override
    protected void onPause() {
        resumed = false;
        super.onPause();
    }

    /** Sends a call action (answer, decline, mute taken on this device) to Dart's SSE stream as a {type, data} event. */
    public static void postCallEvent(MainActivity activity, CallActions.CallActionEvent event) {
        // The extras are copied first and action and call_id are written after, so those two keys
        // replace extras with the same names.
        Map<String, Object> data = new HashMap<>(event.extras);
        data.put("action", event.action);
        data.put("call_id", event.callId);
        Map<String, Object> message = new HashMap<>();
        message.put("type", "call_action");
        message.put("data", data);
        // Runs on the caller's thread instead of being posted through mainHandler as emitEvent is.
        new DispatchRunnable(14, activity, message).run();
    }

    /** Events for Dart's share stream: text shared to the app. */
    public EventChannel.EventSink shareEventSink;
    // The player the call-tone channel drives.
    public app.call.audio.CallTonePlayer mediaStoreHelper;
    private io.flutter.plugins.camerax.CameraXPlugin cameraXPlugin;
    private io.flutter.plugins.imagepicker.l_2 imagePickerPlugin;

    @Override
    protected void onDestroy() {
        // The plugin is detached before the executor is shut down and the activity is destroyed.
        if (imagePickerPlugin != null) {
            imagePickerPlugin.onDetachedFromActivity();
        }
        ((ExecutorService) executor).shutdown();
        super.onDestroy();
    }

    /** Permission results go to the plugin whose request they answer. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Every permission result is offered to the camera plugin once it is registered.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (cameraXPlugin != null) {
            cameraXPlugin.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Shares sent to the running activity arrive here; a share at a cold start is read in the
        // share stream's onListen.
        shareText(intent);
    }

    /** Text shared to the app hops to the main thread and on to Dart's share stream; taken from the intent, it goes once. */
    private void shareText(Intent intent) {
        // Only ACTION_SEND with text is handled. EXTRA_TEXT is removed afterwards, so the same
        // intent read again through getIntent is not sent twice.
        if (Intent.ACTION_SEND.equals(intent.getAction()) && intent.hasExtra(Intent.EXTRA_TEXT)) {
            mainHandler.post(new com.valsaza.webrtc.utils.c_2(17, this, intent.getStringExtra(Intent.EXTRA_TEXT)));
            intent.removeExtra(Intent.EXTRA_TEXT);
        }
    }
    // Whether the app's process is in the foreground, asked by the push handlers.
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public boolean isInForeground(Context context) {
            ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
            // Fills info with this process's state; lower importance values mean more important,
            // so foreground or above counts.
            ActivityManager.getMyMemoryState(info);
            return info.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        }
    }
    // The user is at the app now (its process in the foreground, the screen on).
    public static final class ForegroundState {
        public static boolean isUserActivelyUsingDevice(Context context) {
            android.os.PowerManager pm = (android.os.PowerManager) context.getSystemService(Context.POWER_SERVICE);
            // Needs both a foreground process and an interactive screen; a null PowerManager gives
            // false.
            return Companion.isInForeground(context) && pm != null && pm.isInteractive();
        }
    }
}
