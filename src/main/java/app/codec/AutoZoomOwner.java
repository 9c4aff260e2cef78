package app.codec;

import android.content.Context;
import android.graphics.Rect;
import android.util.Log;
import f9.Logger;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicBoolean;

import layout.ScreenLayout;

import zoom.ScaleCallback;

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

    /** 1 created, 2 polling, 4 closed. */
    public int state = 1;
    public ZoomConfig config = ZoomConfig.defaults;
    public ScaleCallback callback;
    public DefaultZoomPolicy policy = DefaultZoomPolicy.INSTANCE;
    /** The largest zoom ratio auto zoom may set. */
    public float targetScale = 1.0f;
    /** The ratio the last frames asked for; a polling tick applies it. */
    public float suggestedScale = 1.0f;
    public ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    public ScheduledFuture scheduledTask;
    public String sessionId;
    public long sessionStart;
    public boolean paused;
    public Clock clock = System::currentTimeMillis;
    public String packageName;

    public AutoZoomOwner() {
    }

    public AutoZoomOwner(Context context, ZoomConfig config, String packageName) {
        this.config = config;
        this.packageName = packageName;
    }

    /** Same as updateZoom; callers hold lock. */
    public void setActive(boolean active) {
        updateZoom(active);
    }

    /** Same as applyZoom. */
    public void report(EventType event, float from, float to, Object area) {
        applyZoom(event, from, to, (NormalizedRect) area);
    }

    /** Starts from no suggestion; active says whether frames may ask for zoom. */
    public void prepare(boolean active) {
        suggestedScale = zoomRatio;
        updateZoom(active);
    }

    /** Takes a frame's barcodes and remembers the zoom ratio the policy asks for. */
    public void onResults(List results, int width, int height) {
        if (results == null || results.isEmpty() || width <= 0 || height <= 0) {
            return;
        }
        float largest = 0f;
        for (Object result : results) {
            Rect box = ((ScreenLayout) result).bounds;
            if (box != null) {
                largest = Math.max(largest, Math.max(box.width() / (float) width, box.height() / (float) height));
            }
        }
        synchronized (lock) {
            if (state == 2 && active && largest > 0f) {
                suggestedScale = policy.suggest(config, largest, zoomRatio, targetScale);
            }
        }
    }

    /** A polling tick: hands a pending larger ratio to the camera and reports the change. */
    public void tick() {
        synchronized (lock) {
            if (state != 2 || !active || paused || callback == null || suggestedScale <= zoomRatio || !zooming.compareAndSet(false, true)) {
                return;
            }
            float from = zoomRatio;
            float to = suggestedScale;
            try {
                if (callback.setZoom(to)) {
                    zoomRatio = to;
                    report(EventType.SCANNER_AUTO_ZOOM_START, from, to, null);
                }
            } finally {
                zooming.set(false);
            }
        }
    }

    public interface Clock {
        long now();
    }
}
