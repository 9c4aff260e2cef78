/*
 * Starts playback as soon as asynchronous preparation finishes, with no state check. Start errors
 * are ignored.
 */
package app.call.audio;

import android.media.MediaPlayer;

/** Стартует воспроизведение после подготовки MediaPlayer. */
public final class StartOnPreparedListener implements MediaPlayer.OnPreparedListener {
    @Override
    public final void onPrepared(MediaPlayer mp) {
        try { mp.start(); } catch (Throwable ignored) {}
    }
}
