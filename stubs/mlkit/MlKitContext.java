// Stand-in for ML Kit's process-wide context (com.google.mlkit:common MlKitContext), under the names
// the barcode code calls. ML Kit's init provider or the host plugin initialises it once.
package mlkit;

import android.content.Context;

public final class MlKitContext {
    private static volatile MlKitContext instance;
    private final Context context;

    private MlKitContext(Context context) {
        this.context = context;
    }

    public static synchronized MlKitContext initialize(Context context) {
        if (instance == null) {
            Context app = context.getApplicationContext();
            instance = new MlKitContext(app != null ? app : context);
        }
        return instance;
    }

    public static MlKitContext getInstance() {
        MlKitContext ctx = instance;
        if (ctx == null) {
            throw new IllegalStateException("MlKitContext has not been initialized");
        }
        return ctx;
    }

    public Context getContext() {
        return context;
    }
}
