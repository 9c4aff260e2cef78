/*
 * Frees a one-shot player once playback completes. Release errors are swallowed so the callback
 * never throws.
 */
package app.call.audio;

import android.media.MediaPlayer;

/** Освобождает MediaPlayer после завершения воспроизведения. */
public final class ReleaseOnCompletionListener implements MediaPlayer.OnCompletionListener {
    @Override
    public final void onCompletion(MediaPlayer mp) {
        try { mp.release(); } catch (Throwable ignored) {}
    }
}
