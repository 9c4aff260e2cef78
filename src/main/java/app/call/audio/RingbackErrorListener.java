/*
 * Only logs the error codes. Returning false lets MediaPlayer go on to call its completion
 * listener, and the player is not released here.
 */
package app.call.audio;

import android.media.MediaPlayer;
import android.util.Log;

/** Логирует ошибки рингбэка без падения. */
public final class RingbackErrorListener implements MediaPlayer.OnErrorListener {
    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        Log.w("CallTonePlayer", "ringback MediaPlayer error what=" + what + " extra=" + extra);
        return false;
    }
}
