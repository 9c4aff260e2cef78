// Stand-in for CameraX's timed future: the result of the future, or null once the timeout passes.
package app.futureutils;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import app.camera2.CapturePipeline;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class TimeoutResolver implements CallbackToFutureAdapter.Resolver<Object> {
    private final ListenableFuture<Object> future;
    private final ScheduledExecutorService scheduler;
    private final long timeoutMillis;

    public TimeoutResolver(CapturePipeline.FutureHolder future, ScheduledExecutorService scheduler, long timeoutMillis) {
        this.future = future.delegate;
        this.scheduler = scheduler;
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer<Object> completer) {
        future.addListener(() -> {
            try {
                completer.set(future.get());
            } catch (Exception e) {
                completer.setException(e);
            }
        }, Runnable::run);
        scheduler.schedule(() -> completer.set(null), timeoutMillis, TimeUnit.MILLISECONDS);
        return "TimeoutFuture[" + timeoutMillis + "]";
    }
}
