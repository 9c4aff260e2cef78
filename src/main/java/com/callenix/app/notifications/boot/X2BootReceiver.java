/*
 * Handles boot, quick-boot power-on and app-update broadcasts by re-registering the phone account
 * and, when stored sessions exist, restarting the SSE foreground service and scheduling recovery
 * alarms. Any other action is logged at debug level and ignored. An exception in any restart step
 * is logged and swallowed, so the receiver always returns normally.
 */
package com.callenix.app.notifications.boot;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.callenix.app.notifications.calls.X2ConnectionService;
import com.callenix.app.notifications.recovery.PeriodicRecoveryWorker;
import com.callenix.app.notifications.sse.SseForegroundService;

import java.util.ArrayList;
import java.util.Map;

import app.auth.SessionStore;

public final class X2BootReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent == null) return;
        String action = intent.getAction();
        if (action == null) return;
        Log.i("X2BootReceiver", "Received ".concat(action));
        switch (action) {
            case "android.intent.action.QUICKBOOT_POWERON":
            case "android.intent.action.BOOT_COMPLETED":
            case "android.intent.action.MY_PACKAGE_REPLACED":
                try {
                    Context applicationContext = context.getApplicationContext();
                    Map connections = X2ConnectionService.connections;
                    // The phone account is registered on every matching broadcast, before the
                    // session check, so it is refreshed even when there are no active sessions.
                    X2ConnectionService.CallControl.INSTANCE.registerPhoneAccount(applicationContext);
                    ArrayList parked = new SessionStore(applicationContext).activeSessions();
                    // With an empty session list, neither the service start nor the recovery
                    // alarms are scheduled.
                    if (parked.isEmpty()) {
                        Log.i("X2BootReceiver", "No active sessions \u2014 skipping SSE restart");
                    } else {
                        Log.i("X2BootReceiver", "Found " + parked.size() + " active session(s) \u2014 starting SseForegroundService");
                        SseForegroundService instance = SseForegroundService.instance;
                        SseForegroundService.start(applicationContext);
                        PeriodicRecoveryWorker.RecoveryAlarms.scheduleRecovery(applicationContext);
                    }
                    break;
                } catch (Exception e) {
                    Log.e("X2BootReceiver", "Failed to restart SSE after boot/update", e);
                    break;
                }
            default: {
                Log.d("X2BootReceiver", "Ignored action: ".concat(action));
                return;
            }
        }
    }
}
