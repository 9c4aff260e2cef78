// Plain stand-in for CameraX's Futures.propagate: the future's outcome goes to the completer.
package futureutils;

import concurrent.PendingFuture;

import futures.Stream;

import java.util.concurrent.Executor;

public final class FutureChains {
    private FutureChains() {
    }

    public static void propagate(boolean cancel, PendingFuture future, Stream.Event completer, Executor executor) {
        future.whenCompleteAsync((value, error) -> {
            completer.value = value;
            completer.error = error;
        }, executor);
    }
}
