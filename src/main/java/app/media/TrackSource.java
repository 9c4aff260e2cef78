/*
 * Describes a media source that exposes format info, duration, track count, listener registration
 * and optional flags.
 */
package app.media;

import camera.FutureValue;
import session.Session;

public interface TrackSource {
    /**
     * Implementations that do not override this report no flags, which is 0.
     */
    default int getFlags() {
        return 0;
    }

    FutureValue getFormatInfo();

    void setListener(Session.Listener listener);

    long getDurationUs();

    int getTrackCount();
}
