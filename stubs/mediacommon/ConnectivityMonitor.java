// Plain stand-in for media3's network type observer: its receiver counts connectivity changes.
package mediacommon;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ConnectivityMonitor {
    public int changes;

    public class ConnectivityReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            changes++;
        }
    }
}
