// Plain stand-in for an unnamed library's shared background executor (webrtc utils b_2 kind 5).
package push.compat;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class Executors2 {
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor();

    public static Executor executor() {
        return EXECUTOR;
    }
}
