// Stand-in for a library's process globals: the application context and the state check.
package app.common;

import android.content.Context;

public final class AppGlobals {
    public static Context applicationContext;

    private AppGlobals() {
    }

    public static void checkState(boolean expression) {
        if (!expression) throw new IllegalStateException();
    }
}
