/*
 * Starts a prepared ringback player only if the owning CallTonePlayer is still active. Because
 * preparation is asynchronous, stopRingback may clear the flag first, and then the player is left
 * unstarted. A failed start is logged, not thrown.
 */
package app.call.audio;

import app.bridge.LogHelper;

import android.media.MediaPlayer;

/** Стартует рингбэк после подготовки, если он ещё активен. */
public final class RingbackPreparedListener implements MediaPlayer.OnPreparedListener {
    public final CallTonePlayer tonePlayer;
    public RingbackPreparedListener(CallTonePlayer tonePlayer) {
        this.tonePlayer = tonePlayer;
    }
    @Override
    public final void onPrepared(MediaPlayer mp) {
        if ( tonePlayer.active) {
            try { mp.start(); }
            catch (Throwable e) { LogHelper.log("ringback start failed: ", e.getMessage(), "CallTonePlayer"); }
        }
    }
}
