/*
 * One Runnable carries three operands and an integer kind. On run, it casts them to what that kind
 * expects and does one job: posting a fixed-rate task to the executor, forwarding a keyed result
 * to an event dispatcher, toggling resource management on a named app, posting a state listener to
 * a supplied executor, routing a database channel call, or starting a camera focus-and-metering
 * request. The focus request converts metering points to rectangles and fails whatever the
 * previous request left pending. It then installs a new capture listener and arms timeout tasks on
 * the camera executor.
 */
package app.scheduler;

import app.bridge.TaskRunner;

import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.MeteringRectangle;
import android.util.Pair;
import android.util.Rational;

import app.media.AppLog;
import app.media.ControlException;
import app.media.DeferredAction;
import app.media.FocusAction;
import app.media.FocusResult;

import e3.AutoCancelTask;
import e3.SessionTimeoutTask;

import pigeon2.SourceRegistry;

import h1.StateTracker;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import v.CameraControl;
import v.FocusControl;
import v.FocusResultListener;

import v3.Callback;
import v3.Result;

@SuppressWarnings("unchecked")
public final class MultiTaskRunnable implements Runnable {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public MultiTaskRunnable(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public void run() {
        switch (kind) {
            // Kind 0 is the tick body of FixedRateTask. It runs on the scheduler thread and only
            // posts the task, wrapped as DispatchRunnable kind 0 with the context, to the owner's
            // executor.
            case 0 -> {
                final var x = (TaskScheduler) first;
                final var y = (Runnable) second;
                final var z = (SchedulerCore.TaskContext) third;
                x.executor.execute(new DispatchRunnable(0, y, z));
            }
            case 1 -> {
                final var x = (SourceRegistry.ForwardingListener) first;
                final var y = (Pair<Integer, Result.Key>) second;
                final var z = (Callback) third;
                // Kind 1 unpacks the pair into its integer and key and forwards both, with the
                // callback, to the registry's dispatcher.
                x.this$0.eventDispatcher.dispatch(y.first, y.second, z);
            }
            case 2 -> {
                final var x = (String) first;
                final var enable = (Boolean) second;
                final var tcs = (com.google.android.gms.tasks.TaskCompletionSource<Void>) third;
                var cache = app.firebase.FirebaseCoreHost.cache;
                try {
                    var appToConfig = app.apps.FirebaseAppInstance.getInstance(x);
                    boolean enabled = enable;
                    appToConfig.checkNotDeleted();
                    // compareAndSet succeeds only when the flag really changes, so enabling an app
                    // that is already enabled does nothing except complete the task.
                    if (appToConfig.resourceManagementEnabled.compareAndSet(!enabled, enabled)) {
                        var auto = e9.BackgroundTracker.instance.inBackground.get();
                        // Only a change made while in the background is reported, and the reported
                        // value equals the new setting: true reports true, false reports false. In
                        // the foreground nothing is sent.
                        if (enabled && auto) {
                            appToConfig.notifyBackgroundState(true);
                        } else if (!enabled && auto) {
                            appToConfig.notifyBackgroundState(false);
                        }
                    }
                    // Completes with null whether or not the flag changed. Any exception from the
                    // lookup or the deleted check fails the task instead.
                    tcs.setResult(null);
                } catch (Exception e) {
                    tcs.setException(e);
                }
            }
            case 3 -> {
                final var x = (StateTracker.Callback) first;
                final var y = (Executor) second;
                final var z = (h1.StateListener) third;

                var owner = x.this$0;

                // Kind 3 posts the listener to the caller's executor unless the tracker's status
                // is ERROR, in which case nothing is posted.
                if (owner.status != StateTracker.Status.ERROR) {
                    try {
                        // A null listener throws NullPointerException here; the catch below does
                        // not handle it, so it escapes run.
                        Objects.requireNonNull(z);

                        y.execute(new DeferredAction(2, z));
                    } catch (RejectedExecutionException e) {
                        AppLog.d(owner.tag, "Unable to post to the supplied executor.", e);
                    }
                }
            }
            case 4 -> {
                var x = (io.flutter.plugin.common.MethodCall) first;
                var y = (io.flutter.plugin.common.MethodChannel.Result) second;
                var z = (app.database.TransactionHandler) third;
                var handlers = app.database.TransactionHandler.handlers;
                var adapter = new app.channel.MethodCallAdapter(x, y);
                // Kind 4 wraps the Flutter call and result in one adapter. It passes that adapter
                // to the handler together with a TaskRunner built around the same handler and
                // adapter.
                z.handle(
                        adapter,
                        new TaskRunner(11, z, adapter)
                );
            }
            default -> {
                // Default kind: starts a focus-and-metering request for the action. Early failures
                // are reported through the completer, and run then returns.
                var s = (FocusControl) first;
                var y = (CallbackToFutureAdapter.Completer<FocusResult>) second;
                var z = (FocusAction) third;

                // Halt if camera is not active.
                if (!s.active) {
                    y.setException(new ControlException.Cancelled("Camera is not active."));
                    return;
                }

                Rect sensorRect = s.control.zoomControl.zoomImpl.getCropSensorRegion();

                final Rational rational;
                // Points are mapped using the preview's aspect ratio when one is set, otherwise
                // the crop region's; a 4000x3000 crop gives 4000/3000.
                if (s.previewAspectRatio != null) {
                    rational = s.previewAspectRatio;
                } else {
                    final Rect cropSensorRect = s.control.zoomControl.zoomImpl.getCropSensorRegion();
                    rational = new Rational(
                            cropSensorRect.width(),
                            cropSensorRect.height());
                }
                // A region limit missing from the characteristics is passed as 0 for that metering
                // mode.
                final Integer maxAfRegions = s.control.characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AF);
                final List<MeteringRectangle> afRects =
                        s.toMeteringRectangles(z.afPoints,
                                maxAfRegions == null ? 0 : maxAfRegions,
                                rational, sensorRect, 1
                        );
                final Integer maxAeRegions = s.control.characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AE);
                final List<MeteringRectangle> aeRects =
                        s.toMeteringRectangles(z.aePoints,
                                maxAeRegions == null ? 0 : maxAeRegions,
                                rational, sensorRect, 2
                        );
                final Integer maxAwbRegions = s.control.characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AWB);
                final List<MeteringRectangle> awbRects =
                        s.toMeteringRectangles(z.awbPoints,
                                maxAwbRegions == null ? 0 : maxAwbRegions,
                                rational, sensorRect, 4
                        );
                // When no AF, AE or AWB point yields a rectangle, the request fails here, before
                // any earlier request is disturbed.
                if (afRects.isEmpty() && aeRects.isEmpty() && awbRects.isEmpty()) {
                    y.setException(new IllegalArgumentException("None of " +
                            "the specified AF/AE/AWB MeteringPoints is " +
                            "supported on this camera."));
                    return;
                }

                // From here the previous request is torn down. Its listeners are removed and its
                // pending completers are failed as Cancelled, so their callers are not left
                // waiting.
                s.control.removeCaptureListener(s.captureListener);

                // Fail the previous focus request, if any.
                if (s.focusCompleter != null) {
                    s.focusCompleter.setException(new ControlException.Cancelled("Cancelled by another"
                            + " startFocusAndMetering()"));
                    s.focusCompleter = null;
                }
                s.control.removeCaptureListener(s.scanListener);
                if (s.cancelCompleter != null) {
                    s.cancelCompleter.setException(new ControlException.Cancelled("Cancelled by another"
                            + " startFocusAndMetering()"));
                    s.cancelCompleter = null;
                }
                if (s.autoCancelFuture != null) {
                    s.autoCancelFuture.cancel(true);
                    s.autoCancelFuture = null;
                }
                // The new completer is stored only after the old ones are failed, so the old ones
                // never receive this request's outcome.
                s.focusCompleter = y;
                final MeteringRectangle[] afRectangles = afRects.toArray(FocusControl.EMPTY_RECTANGLES);
                final MeteringRectangle[] aeRectangles = aeRects.toArray(FocusControl.EMPTY_RECTANGLES);
                final MeteringRectangle[] awbRectangles = awbRects.toArray(FocusControl.EMPTY_RECTANGLES);

                final m0.CameraExecutor executor = s.executor;
                final CameraControl camera = s.control;
                camera.removeCaptureListener(s.captureListener);
                // Cancel previous timeout.
                if (s.autoCancelFuture != null) {
                    s.autoCancelFuture.cancel(true);
                    s.autoCancelFuture = null;
                }
                if (s.focusTimeoutFuture != null) {
                    s.focusTimeoutFuture.cancel(true);
                    s.focusTimeoutFuture = null;
                }
                // The rectangles are stored before updateSessionConfig is called below.
                s.afRectangles = afRectangles;
                s.aeRectangles = aeRectangles;
                s.awbRectangles = awbRectangles;

                final long newSessionId;
                // With AF rectangles, focus starts as pending and an AF trigger follows the config
                // update. Without them, focus counts as done but unsuccessful from the start.
                if (afRectangles.length > 0) {
                    s.autoFocusing = true;
                    s.focusDone = false;
                    s.focusSuccess = false;
                    newSessionId = camera.updateSessionConfig();
                    s.triggerAutoFocus(true);
                } else {
                    s.autoFocusing = false;
                    s.focusDone = true;
                    s.focusSuccess = false;
                    newSessionId = camera.updateSessionConfig();
                }
                // The attempt counter restarts for each request.
                s.focusAttempts = 0;
                // True only when asking for the AUTO mode returns AUTO as the supported AF mode.
                final boolean isAutoFocusEnabled =
                        camera.getSupportedAfMode(
                                CaptureRequest.CONTROL_AF_MODE_AUTO)
                                == CaptureRequest.CONTROL_AF_MODE_AUTO;

                // The listener receives the session id returned by the config update above.
                camera.addCaptureListener(s.captureListener = new FocusResultListener(s, isAutoFocusEnabled, newSessionId));

                // Schedule the fixed 5 second timeout for this request.
                ++s.sessionCounter;
                // The counter is incremented and then read, so both tasks below get the same
                // value. If it held 7, both get 8, and a later request would move it to 9.
                final long timeoutSessionId = s.sessionCounter;
                s.focusTimeoutFuture =
                        executor.schedule(new SessionTimeoutTask(1, timeoutSessionId, s)
                                , 5000, TimeUnit.MILLISECONDS);

                // Schedule the automatic cancel when the action sets a duration.
                final long durationMillis = z.autoCancelDurationMillis;
                // A duration of 0 or less schedules no auto-cancel; any previous auto-cancel was
                // already cancelled above.
                if (durationMillis > 0) {
                    s.autoCancelFuture = executor.schedule(new AutoCancelTask(1, timeoutSessionId, s)
                            , durationMillis, TimeUnit.MILLISECONDS);
                }
            }
        }
    }
}
