package callbacks;

import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;

import app.audio2.AudioRouteManager;

/** Hot-plug of any audio device (wired, USB, Bluetooth): the router re-sends its device list. */
public final class DeviceCallback extends AudioDeviceCallback {
    public final AudioRouteManager router;

    public DeviceCallback(AudioRouteManager router) {
        this.router = router;
    }

    @Override
    public void onAudioDevicesAdded(AudioDeviceInfo[] addedDevices) {
        router.notifyDevicesChanged();
    }

    @Override
    public void onAudioDevicesRemoved(AudioDeviceInfo[] removedDevices) {
        router.notifyDevicesChanged();
    }
}
