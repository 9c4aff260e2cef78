package app.audio2;

import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.util.Log;

public final class HeadsetProfileListener implements BluetoothProfile.ServiceListener {
    public final AudioRouteManager router;

    public HeadsetProfileListener(AudioRouteManager router) {
        this.router = router;
    }

    @Override
    public final void onServiceConnected(int profile, BluetoothProfile proxy) {
        if (profile == 1) {
            BluetoothHeadset headset = proxy instanceof BluetoothHeadset ? (BluetoothHeadset) proxy : null;
            AudioRouteManager manager = this.router;
            manager.headset = headset;
            Log.d("AudioRouteManager", "Bluetooth headset service connected");
            manager.notifyDevicesChanged();
        }
    }

    @Override
    public final void onServiceDisconnected(int profile) {
        if (profile == 1) {
            AudioRouteManager manager = this.router;
            manager.headset = null;
            Log.d("AudioRouteManager", "Bluetooth headset service disconnected");
            manager.notifyDevicesChanged();
        }
    }
}
