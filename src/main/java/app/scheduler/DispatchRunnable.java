/*
 * One Runnable carries two operands and an integer kind. On run, it casts the operands to the
 * types that kind expects and does one small job. The jobs are: running a scheduled task and
 * recording its failure, forwarding metrics or playback events, awaiting a topic task built from a
 * message map, stepping a serial queue, reporting scanner errors over a method channel, notifying
 * observers and image listeners, detaching camera use cases, and validating an app before
 * invalidating its id source. The creator picks the kind and must pass matching operands; a
 * mismatch only fails, with ClassCastException, when run executes.
 */
package app.scheduler;

import a3.SharedConstants;

import android.media.ImageWriter;
import android.media.metrics.NetworkEvent;
import android.text.TextUtils;

import app.media.CaptureUseCase;
import app.media.SurfaceUseCase;
import app.media.UseCaseBase;

import com.google.firebase.messaging.FirebaseMessaging;

import pigeon2.PlayerHost;
import pigeon2.TopicTask;

import j0.ObservableValue;
import j0.StateSource;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import v.CameraImpl;
import v.FocusControl;
import v.ImageReleaseListener;

import vb.AppValidator;

public final class DispatchRunnable implements Runnable {
    public final Object first;
    public final Object second;
    public final int kind;

    /**
     * Builds kind 4. The parameters arrive as entry then runnable, but the runnable is stored in
     * first and the entry in second, which is the order case 4 casts them back in.
     */
    public DispatchRunnable(i.SerialQueue.Entry first, Runnable second) {
        this.kind = 4;
        this.second = first;
        this.first = second;
    }

    /**
     * General form. For each kind, first and second must be the types its case casts to; the
     * constructor does not check this.
     */
    public DispatchRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (kind) {
            // Kind 0 runs a scheduled task. An Exception is stored on the context's owner and then
            // rethrown, so the thread running it still sees the run end abnormally. Errors that
            // are not Exceptions bypass the store.
            case 0 -> {
                var x = (Runnable) first;
                var y = (SchedulerCore.TaskContext) second;
                try {
                    x.run();
                } catch (Exception e) {
                    y.this$0.setException(e);
                    throw e;
                }
            }
            case 1 -> g3.MetricsReporter.handleNetworkEvent((g3.MetricsReporter) first, (NetworkEvent) second);
            case 2 -> {
                final var x = (h3.EventForwarder) first;
                final var y = (pigeon2.PlaybackEvent) second;
                // Waits for any thread that currently holds the event's lock.
                synchronized (y) {
                }
                PlayerHost.Callback callback = x.callback;
                String value = SharedConstants.VALUE;
                callback.this$0.listeners.dispatch(y);
            }
            // Kind 3 blocks the running thread until the topic task finishes. A map without a
            // "topic" key fails requireNonNull; that failure, like any await failure, goes into
            // the completion source instead of being thrown.
            case 3 -> {
                var x = (Map<String, String>) first;
                var tcs = (com.google.android.gms.tasks.TaskCompletionSource<Void>) second;
                try {
                    var firebaseMessaging = com.google.firebase.messaging.FirebaseMessaging.d();
                    com.google.android.gms.tasks.Tasks.await(firebaseMessaging.i.onSuccessTask(new TopicTask(29, Objects.requireNonNull(x.get("topic")))));
                    tcs.setResult(null);
                } catch (Exception e) {
                    tcs.setException(e);
                }

            }
            case 4 -> {
                final var x = (Runnable) first;
                final var y = (i.SerialQueue.Entry) second;
                // getClass() acts as a null check: a null entry throws here, before the runnable
                // runs and before the finally is entered.
                y.getClass();
                try {
                    x.run();
                } finally {
                    // Placed in finally so the queue advances to its next entry even when the
                    // runnable throws; the exception still propagates afterwards.
                    y.scheduleNext();
                }
            }
            // Kind 5 turns a start failure into a channel error code by exception type. Any type
            // not listed falls to the generic code, and every branch sends null details.
            case 5 -> {
                final var x = (Exception) first;
                final var y = (io.flutter.plugin.common.MethodChannel.Result) second;

                if (x instanceof ig.AlreadyStartedException) {
                    y.error(
                            "MOBILE_SCANNER_ALREADY_STARTED_ERROR",
                            "The scanner was already started.",
                            null
                    );
                } else if (x instanceof ig.CameraErrorException) {
                    y.error(
                            "MOBILE_SCANNER_CAMERA_ERROR",
                            "An error occurred when opening the camera.",
                            null
                    );
                } else if (x instanceof ig.NoCameraException) {
                    y.error(
                            "MOBILE_SCANNER_NO_CAMERA_ERROR",
                            "No cameras available.",
                            null
                    );
                } else {
                    y.error(
                            "MOBILE_SCANNER_GENERIC_ERROR",
                            "An unknown error occurred.",
                            null
                    );
                }
            }
            // Kind 6 delivers the snapshot's value to the observer held as the entry's key; the
            // entry's value is not read.
            case 6 -> {
                var x = (Map.Entry<ObservableValue.Observer, Object>) first;
                var y = (StateSource.Snapshot) second;
                x.getKey().onUpdate(y.value);
            }
            case 7 -> ((ImageReleaseListener) first).onImageReleased((ImageWriter) second);
            // Kind 8 reads the consumer from the AtomicReference when it runs, not when it is
            // posted. A consumer swapped in meanwhile gets the event, and an empty reference
            // throws NullPointerException.
            case 8 -> {
                var x = (t0.EventSource) first;
                ((pool.ValueConsumer) ((AtomicReference) second).get()).accept(new app.media.EventHolder(x));
            }
            // Kind 9 detaches a batch of use cases from the camera. It then either keeps the
            // camera running for the remaining ones or closes it.
            case 9 -> {
                var x = (CameraImpl) first;
                var y = (ArrayList<CameraImpl.UseCaseInfo>) second;
                var detached = new ArrayList<String>();
                boolean needReArm = false;
                for (var subject : y) {
                    // Only ids still attached are removed, so repeated or already detached entries
                    // are skipped and are not logged twice.
                    if (!x.useCaseRegistry.isAttached(subject.getId())) continue;
                    x.useCaseRegistry.attachments.remove(subject.getId());
                    detached.add(subject.getId());
                    // Detaching any SurfaceUseCase causes the preview helper's pending surface to
                    // be cleared below.
                    if (subject.getUseCaseType() == SurfaceUseCase.class) {
                        needReArm = true;
                    }
                }
                // If nothing was actually detached, the session and camera state are left
                // untouched.
                if (detached.isEmpty()) break;
                x.debugLog("Use cases [" + TextUtils.join(", ", detached) + "] now DETACHED for camera", null);
                if (needReArm) {
                    x.control.previewHelper.pendingSurface = null;
                }
                x.refreshSessionConfig();
                // With no active use cases left, the control is switched inactive. Otherwise the
                // session config is reapplied and the repeating request restarted for the
                // remaining set.
                if (x.useCaseRegistry.activeEntries().isEmpty()) {
                    var control = x.control;
                    var flag = control.activeFlag;
                    boolean wasActive = flag.active;
                    flag.active = false;
                    control.setActive(false);
                } else {
                    x.applySessionConfig();
                    x.restartRepeating();
                }
                // While anything is still attached, tryOpenCamera and a session sync run, and a
                // capture session is opened if the camera is OPENED. The close path below is
                // skipped.
                if (!x.useCaseRegistry.attachedEntries().isEmpty()) {
                    x.tryOpenCamera();
                    x.syncCaptureSession();
                    if (x.state == CameraImpl.State.OPENED) {
                        x.openCaptureSession();
                    }
                    break;
                }
                // Nothing is attached: reset the control, mark the session inactive and replace
                // the capture session with a fresh one before closing.
                x.control.resetState();
                x.syncCaptureSession();
                x.control.setSessionActive(false);
                x.captureSession = x.newCaptureSession();
                x.debugLog("Closing camera.", null);
                // The close step depends on the state's ordinal; ordinals not listed are only
                // logged.
                switch (x.state.ordinal()) {
                    default: {
                        x.debugLog("close() ignored due to being in state: " + x.state, null);
                        break;
                    }
                    case 6:
                    case 7:
                    case 8: {
                        boolean closed;
                        // closed becomes true when a scheduled reopen was cancelled, or when a
                        // reopen attempt is pending and not yet cancelled. cancelScheduledReopen
                        // runs first, and when it returns true the pending attempt is not
                        // inspected.
                        if (!x.stateCallback.cancelScheduledReopen() && (x.reopener.pendingAttempt == null || x.reopener.pendingAttempt.cancelled.get())) {
                            closed = false;
                        } else {
                            closed = true;
                        }
                        // The reopener is cancelled in every case before the state changes to
                        // CLOSING.
                        x.reopener.cancel();
                        x.setState(CameraImpl.State.CLOSING);
                        // Only when closed is true does the close finish here, and it first checks
                        // that no closes are pending.
                        if (!closed) break;
                        ag.Checks.check(null, x.pendingCloses.isEmpty());
                        x.finishClose();
                        break;
                    }
                    case 9:
                    // These ordinals move to CLOSING and close the device directly.
                    case 10: {
                        x.setState(CameraImpl.State.CLOSING);
                        x.closeCamera();
                        break;
                    }
                    case 3:
                    // These ordinals require that no camera device exists and return to
                    // INITIALIZED without a closing step.
                    case 4: {
                        ag.Checks.check(null, x.cameraDevice == null);
                        x.setState(CameraImpl.State.INITIALIZED);
                    }
                }
            }
            case 10 -> {
                var x = (FocusControl) first;
                var y = (androidx.concurrent.futures.CallbackToFutureAdapter.Completer<Integer>) second;
                x.handleRequest(y);
            }
            case 11 -> {
                // Kind 11 validates the app before invalidating its id source, so a validation
                // failure leaves the id source alone. Either outcome goes to the completion source
                // and is never thrown.
                var x = (FirebaseMessaging) first;
                var y = (com.google.android.gms.tasks.TaskCompletionSource<Void>) second;
                var shared = FirebaseMessaging.m;
                try {
                    var idSource = x.b;
                    AppValidator.validate(x.a);
                    idSource.invalidate();
                    y.setResult(null);
                } catch (Exception e) {
                    y.setException(e);
                }

            }
            // Every kind outside 0 to 11, negative ones included, lands here. The operands must
            // then be a possibly null SelectionGroup and a CaptureUseCase.
            default -> {
                var x = (f0.SelectionGroup) first;
                UseCaseBase y = (CaptureUseCase) second;
                var w = new HashSet<>();

                if (x != null) {
                    w.addAll(x.items);
                }

                // getClass() throws NullPointerException when the use case's config is null.
                y.config.getClass();
            }
        }

    }

}
