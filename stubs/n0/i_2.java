package n0;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

/** Stand-in for CameraX's Futures helpers (CameraX is served by no registry here). */
public final class i_2 {
    private i_2() {
    }

    /** Propagates the outcome of the future to the completer: its value, its failure or its cancellation. */
    @SuppressWarnings("unchecked")
    public static void g(ListenableFuture future, CallbackToFutureAdapter.Completer completer) {
        future.addListener(() -> {
            try {
                completer.set(future.get());
            } catch (CancellationException e) {
                completer.setCancelled();
            } catch (ExecutionException e) {
                completer.setException(e.getCause());
            } catch (InterruptedException e) {
                completer.setException(e);
            }
        }, Runnable::run);
    }
}
