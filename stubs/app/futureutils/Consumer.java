// Plain stand-in for CameraX's async function (a value to a future).
package app.futureutils;

import com.google.common.util.concurrent.ListenableFuture;

public interface Consumer {
    ListenableFuture<?> apply(Object value);
}
