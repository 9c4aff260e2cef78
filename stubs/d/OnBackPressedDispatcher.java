// Plain stand-in for androidx.activity's OnBackPressedDispatcher under its renamed name: the platform back
// dispatcher it is handed (e), whether it has enabled callbacks (g), and c(), which registers with the platform
// dispatcher while there are.
package d;

import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public class OnBackPressedDispatcher {
    public OnBackInvokedDispatcher e;
    public boolean g;
    public boolean registered;
    private final OnBackInvokedCallback callback = () -> { };

    public void c(boolean enabled) {
        if (e == null) return;
        if (enabled && !registered) {
            e.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, callback);
            registered = true;
        } else if (!enabled && registered) {
            e.unregisterOnBackInvokedCallback(callback);
            registered = false;
        }
    }
}
