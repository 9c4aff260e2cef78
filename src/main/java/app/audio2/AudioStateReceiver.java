package app.audio2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public final class AudioStateReceiver extends BroadcastReceiver {
    public final AudioRouteManager router;

    public AudioStateReceiver(AudioRouteManager router) {
        this.router = router;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent != null ? intent.getAction() : null;
        if (action == null) return;
        switch (action) {
            case "android.media.ACTION_SCO_AUDIO_STATE_UPDATED":
            case "android.intent.action.HEADSET_PLUG":
            case "android.bluetooth.headset.profile.action.AUDIO_STATE_CHANGED":
            case "android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED":
                Log.d("AudioRouteManager", "Audio device state changed: " + intent.getAction());
                this.router.notifyDevicesChanged();
                break;
        }
    }
}
