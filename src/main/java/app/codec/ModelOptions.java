package app.codec;

import android.content.Context;

/**
 * Where a logger's events go. The ML telemetry upload is not part of this app, so each event is
 * counted and the last one kept.
 */
public final class ModelOptions {
    public final Context context;
    public int count;
    public ByteEncoder last;

    public ModelOptions(Context context) {
        this.context = context;
    }

    public synchronized void log(ByteEncoder event) {
        count++;
        last = event;
    }
}
