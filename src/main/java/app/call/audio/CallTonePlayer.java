/*
 * Plays short call tones through MediaPlayer with voice-communication audio attributes, and tears
 * down a ringback player. playChirp builds a new one-shot player on each call, prepares it
 * asynchronously, and leaves starting to StartOnPreparedListener and freeing to the two release
 * listeners. That player is never stored in a field, so stopRingback cannot reach it. stopRingback
 * works on the shared mediaPlayer and active fields, and RingbackPreparedListener reads active
 * before starting playback.
 */
package app.call.audio;

import app.bridge.LogHelper;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.util.Log;

import com.callenix.app.R;

public final class CallTonePlayer {
    public MediaPlayer mediaPlayer;

    /**
     * Volatile because RingbackPreparedListener reads it on a MediaPlayer callback thread while
     * stopRingback may clear it elsewhere.
     */
    public volatile boolean active = false;
    public final Context context;

    public final void playChirp() {
        try {
            MediaPlayer mp = new MediaPlayer();
            mp.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build());

            AssetFileDescriptor afd = context.getResources()
                    .openRawResourceFd(R.raw.connecting_chirp);
            if (afd == null) return;
            try {
                // setDataSource has already taken the descriptor, offset and length, so the
                // AssetFileDescriptor can be closed straight after, including when the call
                // throws.
                mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            } finally {
                try { afd.close(); } catch (Throwable ignored) {}
            }

            mp.setVolume(0.38f, 0.38f);

            mp.setOnPreparedListener(new StartOnPreparedListener());
            mp.setOnCompletionListener(new ReleaseOnCompletionListener());
            mp.setOnErrorListener(new ReleaseOnErrorListener());
            mp.prepareAsync();
        } catch (Throwable e) {
            LogHelper.log("chirp play exception: ", e.getMessage(), "CallTonePlayer");
        }
    }

    public final void stopRingback() {
        // Cleared first so that a ringback player still preparing stays silent when
        // RingbackPreparedListener fires.
        active = false;
        MediaPlayer mp = mediaPlayer;
        // The field is detached before release, so a second call sees null and returns without
        // touching the old player.
        mediaPlayer = null;
        if (mp == null) return;
        try { if (mp.isPlaying()) mp.stop(); } catch (Throwable ignored) {}
        try { mp.release(); } catch (Throwable ignored) {}
        Log.i("CallTonePlayer", "ringback stopped");
    }

    public CallTonePlayer(Context context) {
        this.context = context;
    }


}
