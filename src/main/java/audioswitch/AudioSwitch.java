/*
 * Routes call audio to a chosen device by turning speakerphone and Bluetooth SCO on or off. It
 * uses the AudioManager held by the focus manager inherited from AudioSwitchBase. The constructor
 * passes every argument unchanged to that base class, which provides the rest of the setup.
 */
package audioswitch;

import android.content.Context;
import android.media.AudioManager;

import java.util.List;

import events.DeviceChangeListener;
import selection.AudioDeviceSelector;

public final class AudioSwitch extends AudioSwitchBase {
    @Override
    public final void activate(AudioDevice audioDevice) {
        String message = "onActivate(" + audioDevice + ")";
        logger.log("AudioSwitch", message);
        if (audioDevice instanceof AudioDevice.BluetoothHeadset2) {
            AudioFocusManager audioFocusManager = this.focusManager;
            audioFocusManager.audioManager.setSpeakerphoneOn(false);
            audioFocusManager.audioManager.startBluetoothSco();
            return;
        }
        if ((audioDevice instanceof AudioDevice.Earpiece) || (audioDevice instanceof AudioDevice.WiredHeadset)) {
            AudioFocusManager audioFocusManager = this.focusManager;
            audioFocusManager.audioManager.setSpeakerphoneOn(false);
            audioFocusManager.audioManager.stopBluetoothSco();
        } else if (audioDevice instanceof AudioDevice.Speakerphone) {
            AudioFocusManager audioFocusManager = this.focusManager;
            audioFocusManager.audioManager.stopBluetoothSco();
            audioFocusManager.audioManager.setSpeakerphoneOn(true);
        }
    }

    public AudioSwitch(Context context, AudioManager.OnAudioFocusChangeListener audioFocusChangeListener, AudioDeviceSelector selectPreferredDevice, DeviceChangeListener onAudioDeviceChangeListener, List audioDevicesDuringStartup, AudioFocusManager audioFocusManager) {
        super(context, audioFocusChangeListener, selectPreferredDevice, onAudioDeviceChangeListener, audioDevicesDuringStartup, audioFocusManager);
    }
}
