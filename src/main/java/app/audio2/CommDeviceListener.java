package app.audio2;

import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.util.Log;

public final class CommDeviceListener implements AudioManager.OnCommunicationDeviceChangedListener {
    public final AudioRouteManager router;

    public CommDeviceListener(AudioRouteManager router) {
        this.router = router;
    }

    @Override
    public final void onCommunicationDeviceChanged(AudioDeviceInfo device) {
        AudioRouteManager manager = this.router;
        String deviceName = "none";
        if (device != null) {
            String label = manager.deviceLabel(device);
            if (label != null) {
                deviceName = label;
            }
        }
        Log.d("AudioRouteManager", "Communication device changed: " + deviceName);
        manager.notifyDevicesChanged();
    }
}
