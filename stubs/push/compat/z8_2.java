// CameraX's direct executor under its renamed name push.compat.z8_2.i (runs each task on the caller's thread).
package push.compat;

import java.util.concurrent.Executor;

public final class z8_2 {
    private z8_2() {
    }

    public static Executor i() {
        return Runnable::run;
    }
}
