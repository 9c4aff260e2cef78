/*
 * One Runnable carries three operands and an integer kind. On run, it casts them to what that kind
 * expects and does one job: posting a fixed-delay task to the executor, retrying an incoming-call
 * activity launch, registering an observer with its executor, forwarding a WebView page-start
 * event to Dart, or updating classes from media3's RTSP package.
 */
package app.scheduler;

import app.accessibility.CtrHmacKeyParser;
import app.accessibility.WebViewChannelHandler;

import a3.ObserverNotifier;

import android.util.Log;
import android.webkit.WebView;

import com.callenix.app.MainActivity;

import h1.StateTracker;

import j0.ObservableValue;

import java.util.concurrent.Executor;

import app.webview.ResultCallback;

import io.flutter.plugin.common.BasicMessageChannel;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import webviewflutter.WebViewApiRegistrar;
import webviewflutter.WebViewClientApi;

public final class WorkRunnable implements Runnable {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public WorkRunnable(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public void run() {
        switch (kind) {
            // Kind 0 is the tick body of FixedDelayTask. It returns as soon as the task is posted,
            // wrapped as DispatchRunnable kind 0, to the executor.
            case 0 -> {
                final var x = (TaskScheduler) first;
                final var y = (Runnable) second;
                final var z = (SchedulerCore.TaskContext) third;
                x.executor.execute(new DispatchRunnable(0, y, z));
            }
            case 1 -> {
                var x = (app.calls.notify.CallNotificationHandler) first;
                var y = (String) second;
                var z = (String) third;
                // Acts only if the call that scheduled this retry is still the active one and the
                // activity has not resumed. A changed or cleared active id makes the retry do
                // nothing.
                if (Intrinsics.areEqual(x.activeCallId, y)) {
                    var w = MainActivity.launchPayload;
                    if (!MainActivity.resumed) {
                        Log.w("CallNotificationHandler", "OEM retry: Activity still not resumed after 3s, retrying startActivity");
                        analytics.AnalyticsLogger.logEvent(
                                x.appContext,
                                "oem_retry_start_activity",
                                y,
                                z,
                                null,
                                48
                        );
                        x.fallbackStartActivity(y, "oem_lockscreen_retry_3s");
                    }
                }
            }
            case 2 -> {
                var x = (StateTracker.ObserverMap) first;
                var y = (ObservableValue.Observer) second;
                var z = (Executor) third;
                // The executor is recorded before the current value is read and posted, so the
                // observer immediately receives the value held at registration on its own
                // executor.
                x.executors.put(y, z);
                var w = x.current;
                z.execute(new ObserverNotifier(1, y, w));

            }
            case 3 -> {
                var x = (WebViewClientApi.Impl) first;
                var y = (WebView) second;
                var z = (String) third;
                WebViewClientApi w = x.api;
                var v = new ResultCallback();
                // These getClass() calls and Intrinsics checks throw on a null API, registrar,
                // WebView or URL before anything is sent.
                w.getClass();
                Intrinsics.checkNotNullParameter(y, "webViewArg");
                Intrinsics.checkNotNullParameter(z, "urlArg");
                var innerW = (WebViewApiRegistrar) w.registrar;
                innerW.getClass();
                // If this client is not in the instance manager, a connection error is reported
                // and nothing is sent.
                if (!innerW.instanceManager.containsInstance(x)) {
                    CtrHmacKeyParser.connectionError("missing-instance-error", "Callback to `WebViewClient.onPageStarted` failed because native instance was not in the instance manager.", "");
                    break;
                }
                // Sends the client, WebView and URL as one list on the onPageStarted channel; the
                // reply is handled around a fresh ResultCallback.
                new BasicMessageChannel<>(innerW.messenger, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onPageStarted", innerW.codec(), null)
                        .send(CollectionsKt.listOf(new Object[]{x, y, z}), new WebViewChannelHandler(v, 13));
            }
            default -> {
                var x = (androidx.media3.exoplayer.rtsp.b_2) first;
                var y = (String) second;
                var z = (androidx.media3.exoplayer.rtsp.a_2) third;
                var listener = (androidx.media3.exoplayer.rtsp.f_2.c_2) x.c.b;
                var client = listener.this$0;
                // The listener's string is replaced and k() runs in every case. The map entry
                // keyed by c() and the flag v are set only when j() returns non-null.
                listener.c = y;
                var w = z.j();
                if (w != null) {
                    var session = client.d;
                    var portNumber = z.c();
                    session.i.c.put(portNumber, w);
                    client.v = true;
                }
                client.k();
            }
        }
    }

}
