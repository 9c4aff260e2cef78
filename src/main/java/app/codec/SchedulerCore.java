package app.codec;

import android.os.IBinder;

/**
 * Client of the native barcode detector that the vision module created.
 */
public final class SchedulerCore extends ProxyBase {
    public SchedulerCore(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }
}
