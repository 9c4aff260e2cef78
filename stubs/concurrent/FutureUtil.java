// Stand-in for a futures library's helper making an already completed future.
package concurrent;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

public final class FutureUtil {
    private FutureUtil() {
    }

    public static Future<Object> immediate(Object value) {
        return CompletableFuture.completedFuture(value);
    }
}
