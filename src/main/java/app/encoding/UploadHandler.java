package app.encoding;

import androidx.lifecycle.e0_2;
import callback.Callback;
import unnamed.f_2;

public final class UploadHandler implements Callback {
    /**
     * Assigned before the static block runs, in source order.
     */
    public static final UploadHandler INSTANCE = new UploadHandler();

    static {
        // Evaluated only for its side effects; the result is discarded.
        Scope scope = Scope.DEFAULT;
        f_2.n(e0_2.m(Component.class, new BindingRecord(1, scope)));
    }

    @Override
    public final void handle(Object obj, Object obj2) {
        // A non-FrameEvent argument fails this cast.
        FrameEvent frameEvent = (FrameEvent) obj;
        throw null;
    }
}
