package com.callenix.app.notifications.media;

import app.bridge.LogHelper;

import com.callenix.app.MainActivity;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Hands media commands on to Dart: while MainActivity runs, each one goes out on its event channel
 * as {type: media_action, action, media_id, position_ms}; with no activity it is dropped.
 */
public final class MediaController implements MediaActionDispatcher {

    public static final MediaController INSTANCE = new MediaController();

    /** The dispatcher the media session's callbacks use. */
    public static final MediaActionDispatcher instance = INSTANCE;

    private static volatile WeakReference<MainActivity> activity = new WeakReference<>(null);

    public enum MediaAction { PLAY, PAUSE, STOP, SEEK }

    public static final class MediaCommand {
        public final MediaAction action;
        public final String mediaId;
        public final Long positionMs;

        /** [defaults] is the Kotlin default-argument mask its callers pass: bit 4 leaves the position out. */
        public MediaCommand(MediaAction action, String mediaId, Long positionMs, int defaults) {
            this.action = action;
            this.mediaId = mediaId;
            this.positionMs = (defaults & 4) != 0 ? null : positionMs;
        }
    }

    /** MainActivity, once its engine is configured, receives the commands from then on. */
    public static void attach(MainActivity mainActivity) {
        activity = new WeakReference<>(mainActivity);
    }

    @Override
    public void dispatch(MediaCommand command) {
        MainActivity running = activity.get();
        if (running == null || running.isDestroyed()) {
            LogHelper.log("No running app for media command: ", command.action.name(), "MediaController");
            return;
        }
        Map<String, Object> event = new HashMap<>();
        event.put("type", "media_action");
        event.put("action", command.action.name().toLowerCase(Locale.ROOT));
        event.put("media_id", command.mediaId);
        event.put("position_ms", command.positionMs);
        running.emitEvent(event);
    }
}
