/*
 * Bundles several unrelated deferred actions into one Runnable, where ordinal picks the action and
 * how the three untyped fields are cast. Ordinal 0 is the incoming-call auto-stop that
 * IncomingCallAlertController.start posts: it captures the caller details, stops the alerts, then
 * replaces the incoming notification with a missed-call one. The other branches forward a player
 * listener, report a scheduler failure, set a SQLite locale for a Flutter method call, relay a
 * WebView page-commit callback over a message channel, and tell Flutter that native audio capture
 * stopped. The constructors differ only in the ordinal they fix and the slot each argument goes
 * into.
 */
package app.callalert;

import android.content.Context;
import android.util.Log;
import android.webkit.WebView;

import app.audio3.NativeAudioBridge;

import app.bridge.LogHelper;

import app.call.audio.CallTerminalKind;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import database.SqlitePlugin;
import database.TransactionHandler;

import events.EventRegistry;

import java.util.HashMap;
import java.util.Locale;

import media.MediaEvents;

import app.calls.notify.CallNotificationHandler;

import pigeon.PigeonErrors;

import player.PlayerHost;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;


import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

import scheduler.SchedulerCore;
import scheduler.SchedulerFailure;

import kotlin.Pair;

import unnamed.Pigeon2ReplySender;

import webview.ApiRegistrar;
import webview.BaseApiRegistrar;
import webview.EmptyCallback;
import webview.WebViewClientApi;
import webview.WebViewClientHost;

/**
 * Shared runnable; {@link #ordinal} selects which task runs and how the
 * three stored arguments are interpreted.
 */
public final class CallAlertTask implements Runnable {

    /**
     * Picks the branch in run(). Dedicated constructors fix 0, 2 and 4, and any value outside 0 to
     * 4 reaches the default audio-capture branch.
     */
    public final int ordinal;

    /**
     * The meaning of this slot depends on ordinal: call id for 0, message for 2, URL for 4.
     */
    public final Object first;

    /**
     * Holds the Context for 0, the cause Throwable for 2 and the WebView for 4.
     */
    public final Object third;

    /**
     * Holds the chat id for 0, the SchedulerCore for 2 and the WebView host client for 4.
     */
    public final Object second;

    /**
     * Builds the ordinal 0 auto-stop task, storing the context in third and the chat id in second
     * to match the casts in run().
     */
    public CallAlertTask(Context context, String callId, String chatId) {
        this.ordinal = 0;
        this.first = callId;
        this.third = context;
        this.second = chatId;
    }

    @Override
    public final void run() {
        switch (this.ordinal) {
            case 0: {
                String callId = (String) this.first;
                Context context = (Context) this.third;
                String chatId = (String) this.second;
                Log.w("IncomingCallAlertCtrl", "auto-stop timeout reached (60000ms) for callId=" + callId + " — showing missed");
                // The caller details are read before stopAlerts, because stopAlerts resets these
                // static fields to null and false.
                final String callerName = IncomingCallAlertController.callerName;
                final String detail = IncomingCallAlertController.callerDetail;
                final Integer extra = IncomingCallAlertController.callerExtra;
                final boolean isVideo = IncomingCallAlertController.isVideo;
                IncomingCallAlertController.instance.stopAlerts(context, chatId, "auto_stop_timeout");
                try {
                    Object companion = CallNotificationHandler.Companion;
                    final Context applicationContext = context.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                    final CallNotificationHandler notificationHandler = new CallNotificationHandler(applicationContext);
                    // The incoming notification is cancelled before the missed-call one is posted,
                    // both tagged with the same timeout reason.
                    notificationHandler.cancelIncomingCall(callId, "auto_stop_timeout");
                    // A null caller name is replaced by a fixed placeholder string. Detail, extra
                    // and the video flag pass through as captured.
                    notificationHandler.showMissedCall(callId, callerName == null ? "Неизвестный" : callerName,
                            detail, extra, isVideo, CallTerminalKind.MISSED);
                } catch (Throwable t) {
                    // Any failure while building or posting notifications is only logged, and the
                    // alerts stay stopped either way.
                    LogHelper.log("showMissedCall on auto-stop failed: ", t.getMessage(), "IncomingCallAlertCtrl");
                }
                return;
            }
            case 1: {
                PlayerHost playerHost = (PlayerHost) this.first;
                EventRegistry.Registration registration = (EventRegistry.Registration) this.second;
                MediaEvents.Listener listener = (MediaEvents.Listener) this.third;
                // Hands the listener to the player host's dispatcher under the registration's id.
                playerHost.listeners.dispatch(registration.id(), listener);
                return;
            }
            case 2: {
                SchedulerCore schedulerCore = (SchedulerCore) this.second;
                String message = (String) this.first;
                Throwable error = (Throwable) this.third;
                // Wraps message and cause in one SchedulerFailure for the core's reporting path.
                schedulerCore.report(new SchedulerFailure(message, error));
                return;
            }
            case 3: {
                final MethodCall call = (MethodCall) this.first;
                final TransactionHandler handler = (TransactionHandler) this.second;
                final MethodChannel.Result result = (MethodChannel.Result) this.third;
                final HashMap databases = SqlitePlugin.databases;
                // The locale argument is parsed as a language tag such as en-US. Success replies
                // null, and any exception replies the sqlite_error code with its message.
                final String locale = (String) call.argument("locale");
                try {
                    handler.sqliteDatabase.setLocale(Locale.forLanguageTag(locale));
                    result.success(null);
                } catch (Exception e) {
                    result.error("sqlite_error", "Error calling setLocale: " + e.getMessage(), null);
                }
                return;
            }
            case 4: {
                final WebViewClientHost.Client client = (WebViewClientHost.Client) this.second;
                final WebView view = (WebView) this.third;
                final String url = (String) this.first;
                final WebViewClientApi api = client.api;
                final EmptyCallback callback = new EmptyCallback();
                Intrinsics.checkNotNullParameter(view, "viewArg");
                Intrinsics.checkNotNullParameter(url, "urlArg");
                final BaseApiRegistrar registrar = (ApiRegistrar) api.registrar;
                // The callback is sent only while the client is still registered with the instance
                // manager. Otherwise a missing-instance channel error is reported and nothing is
                // sent.
                if (!registrar.instanceManager.containsInstance(client)) {
                    PigeonErrors.reportChannelError("missing-instance-error",
                            "Callback to `WebViewClient.onPageCommitVisible` failed because native instance was not in the instance manager.",
                            "");
                } else {
                    BinaryMessenger messenger = registrar.messenger;
                    MessageCodec codec = registrar.codec();
                    // The payload is the list [client, view, url] encoded with the registrar's
                    // codec, and any reply goes through Pigeon2ReplySender into an empty callback.
                    new BasicMessageChannel<>(messenger, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onPageCommitVisible",
                            codec, null).send(CollectionsKt.listOf(new Object[] { client, view, url }), new Pigeon2ReplySender(callback));
                }
                return;
            }
            default: {
                // Runs for every ordinal other than 0 to 4.
                final NativeAudioBridge nativeAudioBridge = (NativeAudioBridge) this.first;
                final ObjectRef reasonRef = (ObjectRef) this.second;
                final IntRef errorCount = (IntRef) this.third;
                try {
                    final MethodChannel channel = nativeAudioBridge.channel;
                    // reasonRef and errorCount are shared mutable holders, so the values read here
                    // are the ones current when the task runs, not when it was built.
                    final String reason = (String) reasonRef.element;
                    final String reasonOrUnknown = (reason != null) ? reason : "unknown";
                    final Pair[] array = new Pair[2];
                    array[0] = new Pair<>("reason", reasonOrUnknown);
                    Integer consecutiveErrors = errorCount.element;
                    array[1] = new Pair<>("consecutive_errors", consecutiveErrors);
                    // Sends onCaptureDied with a two-entry map. For example, with no reason set
                    // and three errors counted, the map is reason=unknown and
                    // consecutive_errors=3. No result callback is attached.
                    channel.invokeMethod("onCaptureDied", MapsKt.mapOf(array), null);
                    Log.w("NativeAudioBridge", "onCaptureDied → notified Flutter (reason=" + reasonRef.element + ")");
                } catch (Throwable t) {
                    // Failures of the channel call are logged, and nothing propagates out of
                    // run().
                    Log.e("NativeAudioBridge", "onCaptureDied invokeMethod failed: " + t.getMessage());
                }
                return;
            }
        }
    }

    /**
     * Builds the ordinal 2 failure-report task with the core in second, the message in first and
     * the cause in third.
     */
    public CallAlertTask(SchedulerCore schedulerCore, int marker, String message, Throwable error) {
        this.ordinal = 2;
        this.second = schedulerCore;
        this.first = message;
        this.third = error;
    }

    /**
     * General form for any ordinal. The arguments must match the casts run() applies for that
     * ordinal; for example, ordinal 3 needs a MethodCall, TransactionHandler and
     * MethodChannel.Result as first, second and third, or run() throws ClassCastException.
     */
    public CallAlertTask(final Object first, final Object second, final Object third, final int ordinal) {
        this.ordinal = ordinal;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Builds the ordinal 4 page-commit callback task.
     */
    public CallAlertTask(WebViewClientHost.Client client, WebView view, String url) {
        this.ordinal = 4;
        this.second = client;
        this.third = view;
        this.first = url;
    }
}
