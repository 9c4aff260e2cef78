/*
 * Releases the player on any error and returns true, which tells MediaPlayer not to call the
 * completion listener as well.
 */
package app.call.audio;

import android.media.MediaPlayer;

/** Обрабатывает ошибки воспроизведения с освобождением ресурса. */
public final class ReleaseOnErrorListener implements MediaPlayer.OnErrorListener {
    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        try { mp.release(); } catch (Throwable ignored) {}
        return true;
    }
}
