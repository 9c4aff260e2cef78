package app.encoding;

import androidx.lifecycle.e0_2;
import callback.Callback;
import unnamed.f_2;

public final class NotificationHandler implements Callback {
    /**
     * Assigned before the static block runs, in source order.
     */
    public static final NotificationHandler INSTANCE = new NotificationHandler();

    static {
        // Evaluated only for its side effects; the result is discarded.
        Scope scope = Scope.DEFAULT;
        f_2.n(e0_2.m(Component.class, new BindingRecord(1, scope)));
    }

    @Override
    public final void handle(Object obj, Object obj2) {
        // Any other argument type fails this cast.
        BarcodeSettings barcodeSettings = (BarcodeSettings) obj;
        throw null;
    }
}
