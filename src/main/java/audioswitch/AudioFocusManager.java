/*
 * Changes the platform AudioManager for a call and later puts it back. requestAudioFocus asks for
 * audio focus and then switches the audio mode. restoreAudioState writes back the saved mode, mute
 * and speaker flags and then gives up focus. From API 26 on, the AudioFocusRequest that was built
 * is kept so the same object can be abandoned later. Older versions pass the listener instead. The
 * saved fields start at 0 and false and are only read here, so they must be set before
 * restoreAudioState if they should mean anything.
 */
package audioswitch;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;

import events.DeviceChangeListener;
import kotlin.jvm.internal.Intrinsics;

public final class AudioFocusManager {
    public final AudioManager audioManager;
    public final AudioManager.OnAudioFocusChangeListener audioFocusChangeListener;
    public final DeviceChangeListener audioSwitch;
    public final Context context;
    public AudioFocusRequest focusRequest;
    public int savedMode;
    public boolean speakerphoneOn;
    public boolean microphoneMute;
    public int communicationMode;
    public int streamType;
    public int focusGain;
    public int contentType;
    public int usage;

    /**
     * Sets defaults only for the call mode, focus gain, usage and content type; streamType stays 0
     * and the saved fields stay unset. audioManager is stored without a null check, so a null
     * fails later at the first method call.
     */
    public AudioFocusManager(Context context, DeviceChangeListener audioSwitch,
                             AudioManager audioManager, AudioManager.OnAudioFocusChangeListener audioFocusChangeListener) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(audioFocusChangeListener, "audioFocusChangeListener");
        this.context = context;
        this.audioSwitch = audioSwitch;
        this.audioManager = audioManager;
        this.audioFocusChangeListener = audioFocusChangeListener;
        this.communicationMode = 3;
        this.focusGain = 2;
        this.usage = 2;
        this.contentType = 1;
    }

    @SuppressLint("NewApi")
    public final void restoreAudioState() {
        AudioManager audioManager = this.audioManager;
        audioManager.setMode(this.savedMode);
        audioManager.setMicrophoneMute(this.microphoneMute);
        audioManager.setSpeakerphoneOn(this.speakerphoneOn);
        if (Build.VERSION.SDK_INT >= 26) {
            AudioFocusRequest audioFocusRequest = this.focusRequest;
            if (audioFocusRequest != null) {
                audioManager.abandonAudioFocusRequest(audioFocusRequest);
            }
            this.focusRequest = null;
        } else {
            audioManager.abandonAudioFocus(this.audioFocusChangeListener);
        }
    }

    @SuppressLint("NewApi")
    public final void requestAudioFocus() {
        AudioManager audioManager = this.audioManager;

        if (Build.VERSION.SDK_INT >= 26) {
            int focusGain = this.focusGain;
            int usage = this.usage;
            int contentType = this.contentType;
            AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener = this.audioFocusChangeListener;
            Intrinsics.checkNotNullParameter(onAudioFocusChangeListener, "audioFocusChangeListener");

            AudioAttributes attributes = new AudioAttributes.Builder().setUsage(usage).setContentType(contentType).build();
            AudioFocusRequest request = new AudioFocusRequest.Builder(focusGain).setAudioAttributes(attributes).setAcceptsDelayedFocusGain(true).setOnAudioFocusChangeListener(onAudioFocusChangeListener).build();
            Intrinsics.checkNotNullExpressionValue(request, "AudioFocusRequest.Builde\u2026ner)\n            .build()");
            this.focusRequest = request;
            audioManager.requestAudioFocus(this.focusRequest);
        } else {
            // Before API 26 the request uses streamType, which the constructor leaves at 0.
            audioManager.requestAudioFocus(this.audioFocusChangeListener, this.streamType, this.focusGain);
        }
        audioManager.setMode(this.communicationMode);
    }
}
