/*
 * The completer keeps whichever outcome arrives first, result or timeout, and the later one
 * changes nothing.
 */
package futures;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Stand-in for CameraX's timeout future (CameraX is served by no registry here): completes with the
 * computation's outcome, or fails with a TimeoutException once the delay passes first.
 */
public final class Timeout implements CallbackToFutureAdapter.Resolver<Object> {
    private final ListenableFuture<?> computation;
    private final ScheduledExecutorService scheduler;
    private final long millis;

    public Timeout(ListenableFuture<?> computation, ScheduledExecutorService scheduler, long millis) {
        this.computation = computation;
        this.scheduler = scheduler;
        this.millis = millis;
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer<Object> completer) {
        computation.addListener(() -> {
            try {
                completer.set(computation.get());
            } catch (ExecutionException e) {
                completer.setException(e.getCause());
            } catch (Exception e) {
                completer.setException(e);
            }
        }, Runnable::run);
        // Unlike CameraX, which cancels this timer, it stays scheduled after the computation ends.
        scheduler.schedule(() -> completer.setException(new TimeoutException("Future[" + computation + "] is not done within " + millis + " ms.")),
                millis, TimeUnit.MILLISECONDS);
        return "TimeoutFuture[" + computation + "]";
    }
}
