// Plain stand-in for Guava's Futures callback runner under its renamed name ia.l_2.a_2: once the future is done, hands
// its value or failure to the callback.
package ia;

import futures.FutureCallback;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class l_2 {
    public static final class a_2 implements Runnable {
        private final Future<?> future;
        private final FutureCallback callback;

        public a_2(Future<?> future, FutureCallback callback) {
            this.future = future;
            this.callback = callback;
        }

        @Override
        public void run() {
            try {
                callback.onSuccess(future.get());
            } catch (ExecutionException e) {
                callback.onFailure(e.getCause());
            } catch (InterruptedException e) {
                callback.onFailure(e);
            }
        }
    }
}
