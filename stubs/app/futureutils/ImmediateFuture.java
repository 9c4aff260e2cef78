// Stand-in for CameraX's immediate futures: EMPTY is a future already done with null.
package app.futureutils;

import androidx.concurrent.futures.ResolvableFuture;

public final class ImmediateFuture {
    public static final class Success {
        public static final ResolvableFuture<Object> EMPTY = ResolvableFuture.create();

        static {
            EMPTY.set(null);
        }
    }
}
