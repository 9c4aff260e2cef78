package app.codec;

import android.util.Log;
import f9.Logger;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Zoom state of a scanner: the zoom ratio in force, and whether a zoom request is in flight.
 */
public final class AutoZoomOwner {
    public static final Logger logger = new Logger("AutoZoom", "");

    public final Object lock = new Object();
    /** Set while a zoom request is in flight. */
    public final AtomicBoolean zooming = new AtomicBoolean();
    public float zoomRatio = 1.0f;
    /** Whether the next frames may ask for more zoom. */
    public boolean active;

    /**
     * Sets whether the next frames may ask for more zoom; callers hold lock.
     */
    public void updateZoom(boolean active) {
        this.active = active;
    }

    /**
     * Reports a zoom change from one ratio to another.
     */
    public void applyZoom(EventType event, float from, float to, NormalizedRect area) {
        if (Log.isLoggable(logger.tag, Log.DEBUG)) {
            Log.d(logger.tag, logger.formatMessage("zoom " + from + " -> " + to + " (" + event + ")"));
        }
    }
}
