/*
 * Holds what every audio switch needs: a context, a focus-change listener, a focus manager, a
 * preferred-device selector, a device-change listener and the devices seen at startup. All of them
 * are set once in the constructor and kept as public final fields for subclasses and callers to
 * read. A subclass supplies activate, which is where routing to one device happens. State names
 * three phases, STARTED, ACTIVATED and STOPPED; nothing in this class moves between them.
 */
package audioswitch;

import android.content.Context;
import android.media.AudioManager;
import android.util.Log;

import events.DeviceChangeListener;
import selection.AudioDeviceSelector;

import java.util.List;

/** What every audio switch holds; a subclass says how a device is activated. */
public abstract class AudioSwitchBase {
    public enum State {
        STARTED,
        ACTIVATED,
        STOPPED
    }

    /** Logs under the caller's tag. */
    public static final class Logger {
        public void log(String tag, String message) {
            Log.d(tag, message);
        }
    }

    public final Logger logger = new Logger();
    public final Context context;
    public final AudioManager.OnAudioFocusChangeListener audioFocusChangeListener;
    public final AudioDeviceSelector selectPreferredDevice;
    public final DeviceChangeListener onAudioDeviceChangeListener;
    /**
     * A raw List, so its element type is not checked here.
     */
    public final List audioDevicesDuringStartup;
    public final AudioFocusManager focusManager;

    protected AudioSwitchBase(Context context, AudioManager.OnAudioFocusChangeListener audioFocusChangeListener,
                              AudioDeviceSelector selectPreferredDevice, DeviceChangeListener onAudioDeviceChangeListener,
                              List audioDevicesDuringStartup, AudioFocusManager focusManager) {
        this.context = context;
        this.audioFocusChangeListener = audioFocusChangeListener;
        this.selectPreferredDevice = selectPreferredDevice;
        this.onAudioDeviceChangeListener = onAudioDeviceChangeListener;
        this.audioDevicesDuringStartup = audioDevicesDuringStartup;
        this.focusManager = focusManager;
    }

    /**
     * Abstract, so how a device is activated is left to each subclass; the base keeps no
     * current-device field of its own.
     */
    public abstract void activate(AudioDevice audioDevice);
}
