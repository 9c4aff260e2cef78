package app.audio2;

import android.os.PowerManager;

import com.callenix.app.MainActivity;

public final class WakeLockHolder {
    public boolean held;
    public final PowerManager powerManager;
    public PowerManager.WakeLock wakeLock;

    public WakeLockHolder(MainActivity activity) {
        Object service = activity.getApplicationContext().getSystemService("power");
        this.powerManager = service instanceof PowerManager ? (PowerManager) service : null;
    }

    public final void release() {
        PowerManager.WakeLock wake = this.wakeLock;
        if (wake == null) {
            return;
        }
        try {
            if (wake.isHeld()) {
                wake.release(1);
            }
        } catch (Throwable th) {
            try {
                if (wake.isHeld()) {
                    wake.release();
                }
            } catch (Throwable th2) {
            }
        }
    }
}
