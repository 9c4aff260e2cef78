// CameraX's executors helper under its renamed name p1.a_2: b, the context's main executor (androidx.core).
package p1;

import android.content.Context;
import java.util.concurrent.Executor;

public final class a_2 {
    private a_2() {
    }

    public static Executor b(Context context) {
        return androidx.core.content.ContextCompat.getMainExecutor(context);
    }
}
