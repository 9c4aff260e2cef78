/*
 * Runs one of two completion handlers, picked by the mode each constructor fixes. In mode 0 it
 * reads a finished zoom future and either reports its failure to a ZoomCallback or applies the
 * returned ratio to the callback's zoom owner, then clears the owner's zooming flag. In mode 1 it
 * takes a Source's error, logs it and fails the Completion's emitter under the completion's lock.
 * The callback and future fields are typed Object and cast according to mode.
 */
package app.codec;

import app.task.Completion;
import app.task.Emitter;
import app.task.Source;
import ig.ValueNode;
import app.util.Logs;
import java.util.concurrent.ExecutionException;

public final class FutureCallbackTask implements Runnable {
    public final Object callback;
    /**
     * 0 selects the zoom-future path and 1 the completion path; run and toString both switch on
     * it.
     */
    public final int mode;
    public final Object future;

    public FutureCallbackTask(CancellableFutureTask cancellableFutureTask, ZoomCallback zoomCallback) {
        this.mode = 0;
        this.future = cancellableFutureTask;
        this.callback = zoomCallback;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // A failure recorded on the task itself is reported before any attempt to read the
                // future's value.
                Throwable th = ((CancellableFutureTask) this.future).getFailure();
                if (th == null) {
                    Object obj;
                    try {
                        BaseFuture futureBase = (BaseFuture) this.future;
                        if (!futureBase.isDone()) {
                            // Throwing here lands in the Throwable catch below, so a future that
                            // is not yet done is reported through onZoomFailed rather than
                            // escaping run.
                            throw new IllegalStateException(String.format("Future was expected to be done: %s", futureBase));
                        }
                        boolean z = false;
                        // Wait for the result without giving up on interrupts; restore the flag afterwards
                        while (true) {
                            try {
                                // get is retried after each interrupt; an ExecutionException from
                                // it is unwrapped so onZoomFailed receives its cause.
                                obj = futureBase.get();
                                break;
                            } catch (InterruptedException unused) {
                                z = true;
                            } catch (Throwable th2) {
                                if (z) {
                                    Thread.currentThread().interrupt();
                                }
                                throw th2;
                            }
                        }
                        if (z) {
                            Thread.currentThread().interrupt();
                        }
                    } catch (ExecutionException e) {
                        ((ZoomCallback) this.callback).onZoomFailed(e.getCause());
                        return;
                    } catch (Throwable th3) {
                        ((ZoomCallback) this.callback).onZoomFailed(th3);
                        return;
                    }
                    ZoomCallback zoomCallback = (ZoomCallback) this.callback;
                    float fFloatValue = ((Float) obj).floatValue();
                    // Ratios below 1.0 are not applied: 2.5 updates zoomRatio and calls applyZoom,
                    // while 0.8 goes straight to clearing the zooming flag.
                    if (fFloatValue >= 1.0f) {
                        AutoZoomOwner zoomController = zoomCallback.zoomOwner;
                        // zoomRatio is written and updateZoom(false) called while holding the
                        // owner's lock; applyZoom then runs outside it.
                        synchronized (zoomController.lock) {
                            zoomController.zoomRatio = fFloatValue;
                            zoomController.updateZoom(false);
                        }
                        zoomCallback.zoomOwner.applyZoom(zoomCallback.zoomTarget, zoomCallback.startZoom, fFloatValue, zoomCallback.cameraState);
                    }
                    // Reached after both the applied and the skipped ratio, but not on the failure
                    // paths, which return earlier.
                    zoomCallback.zoomOwner.zooming.set(false);
                    return;
                } else {
                    ((ZoomCallback) this.callback).onZoomFailed(th);
                    return;
                }
            default:
                // Reading the error, logging it and failing the emitter all happen while holding
                // the completion's lock.
                synchronized (((Completion) this.callback).lock) {
                    Emitter emitterF = ((Completion) this.callback).emitter;
                    Exception error = ((Source) this.future).getError();
                    Logs.log(error);
                    emitterF.fail(error);
                }
                return;
        }
    }

    @Override
    public String toString() {
        switch (this.mode) {
            case 0:
                // Mode 0 describes itself as the class's simple name followed by the ZoomCallback,
                // appended as a node at the list's tail.
                NamedValueList namedValueList = new NamedValueList(FutureCallbackTask.class.getSimpleName());
                ZoomCallback zoomCallback = (ZoomCallback) this.callback;
                ValueNode valueHolder = new ValueNode();
                namedValueList.tail.next = valueHolder;
                namedValueList.tail = valueHolder;
                valueHolder.value = zoomCallback;
                return namedValueList.toString();
            default:
                return super.toString();
        }
    }

    public FutureCallbackTask(Completion completion, Source source) {
        this.mode = 1;
        this.callback = completion;
        this.future = source;
    }
}
