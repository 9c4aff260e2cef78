/*
 * Reacts to an online-config change by reading the MdKa switch and posting a ConfigUpdateTask with
 * that state to the shared connection holder's handler.
 */
package push.compat;

import android.content.Context;
import android.os.Handler;
import mf.Logger2;

public final class MdKaConfigListener extends com.xiaomi.push.service.a0_2.a_2 {
    public MdKaConfigListener(int i) {
        super(i);
    }

    // Called when the online config changes; hands the current MdKa switch state to the keep-alive handler.
    @Override
    public final void a() {
        boolean isMdKaCloudEnabled;
        Context context = AppContext.context;
        // With no application context, the switch is treated as off.
        if (context == null) {
            isMdKaCloudEnabled = false;
        } else {
            isMdKaCloudEnabled = com.xiaomi.push.service.a0_2.c(context).n(ConfigKey.MdKaSwitch.getValue(), true);
        }
        Logger2.logWithTag("HwKaMgr", "[config] config is change. isMdKaCloudEnabled:" + isMdKaCloudEnabled);
        ConnectionHolder holder = ConnectionHolder.Holder.instance;
        Handler handler = holder.handler;
        // Without a handler, the change is only logged and never delivered.
        if (handler == null) {
            return;
        }
        // Posting runs the update on the handler's thread rather than the thread that reported the
        // change.
        handler.post(new ConfigUpdateTask(holder, isMdKaCloudEnabled));
    }
}
