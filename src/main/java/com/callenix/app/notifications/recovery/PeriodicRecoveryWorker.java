/*
 * Keeps the SSE foreground service running through an alarm chain that reschedules itself.
 * RecoveryAlarms.scheduleRecovery arms one wake-up alarm that delivers the recovery broadcast to
 * onReceive. onReceive looks up active sessions, restarts the service and calls scheduleRecovery
 * again for the next tick. The only call to scheduleRecovery in this class is inside onReceive, so
 * the first alarm has to be armed from elsewhere.
 */
package com.callenix.app.notifications.recovery;

import app.bridge.LogHelper;

import app.auth.SessionStore;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;

import com.callenix.app.notifications.sse.SseForegroundService;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

/**
 * Alarm-driven safety net: each tick restarts the SSE foreground service while
 * there are active sessions and re-arms the next alarm (+6 min). Without active
 * sessions the chain stops until it is started again.
 */
public final class PeriodicRecoveryWorker extends BroadcastReceiver {

    private static final String ACTION_PERIODIC_RECOVERY =
            "com.callenix.app.ACTION_PERIODIC_RECOVERY";
    private static final String LOG_TAG = "PeriodicRecovery";

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent or any other action is ignored and does not re-arm the alarm.
        if (!Intrinsics.areEqual(intent != null ? intent.getAction() : null,
                ACTION_PERIODIC_RECOVERY)) return;

        Log.i(LOG_TAG, "Periodic recovery tick");
        Context appCtx = context.getApplicationContext();
        // rearm starts true so that an exception from the session lookup or the service start
        // still re-arms through finally; only the empty-session branch clears it.
        boolean rearm = true;
        try {
            // Only chain if there is at least one session to recover.
            ArrayList<?> sessions =
                    new SessionStore(appCtx).activeSessions();
            if (sessions.isEmpty()) {
                Log.i(LOG_TAG, "No active sessions — recovery chain stops until next start/boot");
                rearm = false;
                // The return still runs finally, which sees rearm as false and skips scheduling,
                // and this ends the chain.
                return;
            }
            SseForegroundService.start(appCtx);
            Log.i(LOG_TAG,
                    "SSE FGS restart triggered (" + sessions.size() + " session(s))");
        } catch (Exception error) {
            // Only Exception is caught; an Error would propagate, but finally would still re-arm
            // first.
            Log.e(LOG_TAG, "Recovery tick failed", error);
        } finally {
            // Re-arm after a tick, also when the tick failed.
            if (rearm) {
                RecoveryAlarms.scheduleRecovery(appCtx);
            }
        }
    }

    /** Exact-alarm scheduler for the periodic recovery chain. */
    public static final class RecoveryAlarms {

        public static void scheduleRecovery(Context context) {
            Object service = context.getSystemService(Context.ALARM_SERVICE);
            AlarmManager alarmManager = service instanceof AlarmManager ? (AlarmManager) service : null;
            if (alarmManager == null) {
                Log.w(LOG_TAG, "AlarmManager unavailable");
                return;
            }
            Intent intent = new Intent(context, PeriodicRecoveryWorker.class);
            intent.setAction(ACTION_PERIODIC_RECOVERY);
            // The fixed request code 7700 and the fixed action make every call resolve to the same
            // PendingIntent, so a new schedule replaces the pending alarm instead of adding a
            // second one.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(
                    context.getApplicationContext(),
                    7700,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
            );

            // 360000 ms is 6 minutes; the logs divide by 60000 to print 6.
            long intervalMs = 360000L;
            // elapsedRealtime counts time since boot, including deep sleep, which matches the
            // ELAPSED_REALTIME_WAKEUP alarm type used below.
            long triggerAt = SystemClock.elapsedRealtime() + intervalMs;
            // Below Android 12 (API level S) exact alarms need no special grant, so
            // canScheduleExactAlarms is queried only on S and later.
            boolean exact = Build.VERSION.SDK_INT < Build.VERSION_CODES.S
                    || alarmManager.canScheduleExactAlarms();
            try {
                if (exact) {
                    alarmManager.setExactAndAllowWhileIdle(
                            AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAt, pendingIntent);
                    Log.i(LOG_TAG, "Periodic recovery alarm scheduled (exact, +" +
                            (intervalMs / 60000) + "min)");
                } else {
                    // The AllowWhileIdle variants let the alarm fire even while the device is in
                    // Doze.
                    alarmManager.setAndAllowWhileIdle(
                            AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAt, pendingIntent);
                    Log.i(LOG_TAG, "Periodic recovery alarm scheduled (INEXACT — no exact-alarm perm, +" +
                            (intervalMs / 60000) + "min)");
                }
            } catch (SecurityException error) {
                // Fall back to an inexact alarm instead of crashing the scheduler.
                LogHelper.log("Exact alarm denied, falling back to inexact: ", error.getMessage(), LOG_TAG);
                alarmManager.setAndAllowWhileIdle(
                        AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAt, pendingIntent);
            }
        }
    }
}
