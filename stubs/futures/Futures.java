// Stand-in for CameraX's Futures: wrap a future and call back on its result.
package futures;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public final class Futures {
    public static ListenableFuture<?> wrap(ListenableFuture<?> future) {
        return future;
    }

    /**
     * Unlike CameraX, which rejects a null callback up front, this does not check it.
     */
    public static void addCallback(ListenableFuture<?> future, FutureCallback callback, Executor executor) {
        future.addListener(() -> {
            try {
                callback.onSuccess(future.get());
            } catch (ExecutionException e) {
                callback.onFailure(e.getCause());
            } catch (Exception e) {
                callback.onFailure(e);
            }
        }, executor);
    }
}
