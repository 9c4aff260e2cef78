/*
 * Packs three unrelated callbacks into one class, using a kind code and two untyped slots whose
 * meaning depends on which interface method is called. apply wraps a computation future in a
 * three-second timeout that runs on the config's scheduler. attachCompleter either stores the
 * completer for later surface recreation or runs a zoom update on the task's executor. get fetches
 * a request through an owner's client. Only attachCompleter reads the kind, and each path casts
 * the slots, so mismatched slot types fail with ClassCastException.
 */
package app.media;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

import control.RunnableTask;
import control.Timing;

import futures.Consumer;
import futures.Timeout;

import guard.Guard;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import scheduling.Owner;

import transport.Request;

import usecase.ZoomRequest;

public final class CallbackTask implements CallbackToFutureAdapter.Resolver, Guard.Callback, Consumer {
    /**
     * Chooses the attachCompleter branch: 0 stores the completer, and any other value runs the
     * zoom update.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public CallbackTask(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public ListenableFuture apply(Object obj) {
        Timing.Config config = (Timing.Config) this.first;
        ListenableFuture computation = (ListenableFuture) this.second;
        // The timeout budget is fixed at 3 seconds, which is 3000 milliseconds.
        long millis = TimeUnit.SECONDS.toMillis(3L);
        ScheduledExecutorService scheduledExecutorService = config.scheduler;
        return CallbackToFutureAdapter.getFuture(new Timeout(computation, scheduledExecutorService, millis));
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        switch (this.kind) {
            case 0:
                CancellationRequest cancellationRequest = (CancellationRequest) this.first;
                ((AtomicReference) this.second).set(completer);
                // The returned string only labels the future for debugging, and the hash code
                // makes the label differ per request.
                return "SurfaceRequest-surface-recreation(" + cancellationRequest.hashCode() + ")";
            default:
                RunnableTask runnableTask = (RunnableTask) this.first;
                ZoomRequest zoomRequest = (ZoomRequest) this.second;
                // Runs off the calling thread, and perform receives the completer, so the zoom
                // future resolves only through that call.
                runnableTask.executor.execute(() -> runnableTask.perform(completer, zoomRequest));
                return "setZoomRatio";
        }
    }

    @Override
    public Object get() {
        Owner owner = (Owner) this.first;
        return owner.client.fetch((Request) this.second);
    }
}
