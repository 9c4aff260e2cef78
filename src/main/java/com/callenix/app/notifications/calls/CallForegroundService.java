/*
 * Keeps the process in the foreground for the length of a call. CallLauncher sends start, update
 * or stop intents, and onStartCommand turns each start or update into a checked phase, a set of
 * foreground-service type bits, a wake lock decision and an ongoing notification under id 4201.
 * While the service is not yet in the foreground, a command first posts a light bootstrap
 * notification through startForegroundTyped. Later commands either repost the notification or call
 * startForeground again to change the type bits. The stop action, forceStop, an unknown action and
 * onDestroy all cancel the pending handler tasks and release the wake lock.
 */
package com.callenix.app.notifications.calls;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.app.role.RoleManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.PowerManager;
import android.util.Log;

import com.callenix.app.R;
import com.callenix.app.notifications.sse.SseForegroundService;

import analytics.AnalyticsLogger;

import app.callalert.CallStateTracker;
import app.callalert.IncomingCallAlertController;
import callalert.NotificationManagerProvider;

import app.call.audio.ContactCacheReader;
import app.call.audio.NotificationChannelSetup;


import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;

import androidx.core.app.NotificationCompat;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;

import app.bridge.LogHelper;

import app.calls.notify.CallNotificationHandler;

import tasks.AutoStopTask;

import kotlin.text.StringsKt;

import app.audio.TaskRunnable;


import java.util.ArrayList;
import java.util.Locale;
import java.util.Set;

public final class CallForegroundService extends Service {

    /**
     * Phases in which a call counts as live: no timer is scheduled for them, and onTaskRemoved
     * keeps the service running.
     */
    public static final Set<String> activePhases;
    /**
     * Static and volatile so code outside this instance can read it from any thread. It is set
     * true on each start or update and false on every stop, failure exit or destroy.
     */
    public static volatile boolean callActive;
    /**
     * Terminal phases; an update into one of them schedules autoStopTask after 5 seconds.
     */
    public static final Set<String> endedPhases;
    /**
     * Phases that get the microphone type bit (plus camera for video) on API 29+, and that decide
     * whether a wake lock is acquired with no timeout.
     */
    public static final Set<String> wakeLockPhases;
    /**
     * Call id from the last start or update; a stop request naming a different id is refused while
     * this is set.
     */
    public String callId;
    public CallNotificationHandler notifier;
    /**
     * True between a successful startForeground and stopForegroundIfStarted. It decides whether a
     * command takes the bootstrap path or only refreshes the notification.
     */
    public boolean foregroundStarted;
    /**
     * Type bits the system accepted last, or 0 when running untyped or stopped. Compared with the
     * newly wanted bits to decide on an upgrade.
     */
    public int foregroundType;
    public final Handler mainHandler;
    public String phase;
    public PowerManager.WakeLock wakeLock;
    public final Lazy<NotificationManager> notificationManagerHolder = LazyKt.lazy(new NotificationManagerProvider(this));
    /**
     * Static, so once it is set false, later commands in the same process stop asking for the
     * phoneCall bit.
     */
    public static volatile boolean typedFgsSupported = true;
    /**
     * Both tasks are posted on mainHandler by onStartCommand and removed by cancelPendingTasks, so
     * at most one of them is pending after any command.
     */
    public final TaskRunnable timeoutTask = new TaskRunnable(1, this);
    public final AutoStopTask autoStopTask = new AutoStopTask(2, this);

    static {
        Set<String> setOf = SetsKt.setOf(new String[]{"answering", "preparing", "ringingout", "connecting", "connected", "reconnecting"});
        activePhases = setOf;
        Set<String> setOf2 = SetsKt.setOf(new String[]{"ended", "failed", "idle"});
        endedPhases = setOf2;
        wakeLockPhases = SetsKt.setOf(new String[]{"preparing", "connecting", "ringingout", "answering", "connected", "reconnecting"});
    }

    /**
     * Starts in connecting, a live phase, so a task removal before the first command keeps the
     * service.
     */
    public CallForegroundService() {
        this.phase = "connecting";
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Tries startForeground with the given type bits on API 29+. If that throws, or the type is 0,
     * it retries untyped under the same id 4201, and it returns false only when the untyped call
     * also throws. Each success records foregroundStarted and the accepted type, and each outcome
     * is logged to analytics with the stage label, such as bootstrap.
     */
    public final boolean startForegroundTyped(int type, Notification notification, String stage) {
        String strDescribeServiceTypes = describeServiceTypes(type);
        if (Build.VERSION.SDK_INT >= 29 && type != 0) {
            try {
                startForeground(4201, notification, type);
                this.foregroundType = type;
                this.foregroundStarted = true;
                Log.i("CallForegroundService", "startForeground(" + stage + ") ok: type=" + strDescribeServiceTypes + " (0x" + Integer.toString(type, 16) + ")");
                Context applicationContext = getApplicationContext();
                String hexString = "0x" + Integer.toString(type, 16);
                AnalyticsLogger.logEvent(applicationContext, "fgs_start_typed", this.callId, "call_fgs", MapsKt.mapOf(new Pair<>("stage", stage), new Pair<>("type_bits", hexString), new Pair<>("type_name", strDescribeServiceTypes), new Pair<>("has_microphone", Boolean.valueOf((type & 128) != 0)), new Pair<>("phase", this.phase)), 16);
                return true;
            } catch (Throwable th) {
                // Only a request for exactly the phoneCall bit (4) disables typed starts; a
                // failing mix such as 0x84 just falls through to the untyped attempt.
                if (type == 4) {
                    typedFgsSupported = false;
                }
                String str = "0x" + Integer.toString(type, 16);
                String message2 = th.getMessage();
                String str2 = "startForeground(" + stage + ") typed failed (type=" + strDescribeServiceTypes + " " + str + "): " + message2 + "; fallback to untyped";
                Log.w("CallForegroundService", str2);
                Context applicationContext2 = getApplicationContext();
                AnalyticsLogger.logEvent(applicationContext2, "fgs_start_typed_failed", this.callId, "call_fgs", MapsKt.mapOf(new Pair<>("stage", stage), new Pair<>("type_bits", "0x" + Integer.toString(type, 16)), new Pair<>("type_name", strDescribeServiceTypes), new Pair<>("error", th.getMessage() != null ? th.getMessage() : th.getClass().getSimpleName()), new Pair<>("phase", this.phase)), 16);
            }
        }
        // Reached on API below 29, for type 0, or after a typed failure. Leaving foregroundType at
        // 0 here lets a later command try an upgrade to typed bits.
        try {
            startForeground(4201, notification);
            this.foregroundType = 0;
            this.foregroundStarted = true;
            String str3 = "startForeground(" + stage + ") fallback ok: untyped";
            Log.i("CallForegroundService", str3);
            Context applicationContext3 = getApplicationContext();
            AnalyticsLogger.logEvent(applicationContext3, "fgs_start_untyped_fallback", this.callId, "call_fgs", MapsKt.mapOf(new Pair<>("stage", stage), new Pair<>("phase", this.phase), new Pair<>("has_microphone", Boolean.FALSE)), 16);
            return true;
        } catch (Throwable th2) {
            String str4 = "startForeground(" + stage + ") fallback failed: " + th2.getMessage();
            Log.e("CallForegroundService", str4, th2);
            Context applicationContext4 = getApplicationContext();
            AnalyticsLogger.logEvent(applicationContext4, "fgs_start_failed", this.callId, "call_fgs", MapsKt.mapOf(new Pair<>("stage", stage), new Pair<>("error", th2.getMessage() != null ? th2.getMessage() : th2.getClass().getSimpleName()), new Pair<>("phase", this.phase)), 16);
            return false;
        }
    }

    /**
     * Skips services that never entered the foreground.
     */
    public final void stopForegroundIfStarted() {
        if (!this.foregroundStarted) {
            return;
        }
        try {
            // Flag 1 is STOP_FOREGROUND_REMOVE, so the notification with id 4201 goes away
            // together with the foreground state.
            stopForeground(1);
        } catch (Throwable th) {
            String str = "stopForeground failed: " + th.getMessage();
            Log.w("CallForegroundService", str);
        } finally {
            // Cleared in finally so that, even when stopForeground throws, the next command takes
            // the bootstrap path again.
            this.foregroundStarted = false;
            this.foregroundType = 0;
        }
    }

    /**
     * Static helpers that build the intents read in onStartCommand; the action strings and extra
     * keys here must match the ones read there.
     */
    public static final class CallLauncher {

        public static void startCall(Context context, String callId, String callerName, Integer chatId, boolean withVideo, boolean isMuted, boolean isSpeaker, String phase) {
            Intent intent = new Intent(context, CallForegroundService.class);
            intent.setAction("com.callenix.app.ACTION_CALL_FG_START");
            intent.putExtra("call_id", callId);
            intent.putExtra("caller_name", callerName);
            // A null chat id travels as -1, which onStartCommand turns back into null, as it does
            // any value of 0 or below.
            intent.putExtra("chat_id", chatId != null ? chatId.intValue() : -1);
            intent.putExtra("with_video", withVideo);
            intent.putExtra("is_muted", isMuted);
            intent.putExtra("is_speaker", isSpeaker);
            intent.putExtra("phase", phase);
            // On API 26+, a launch through startForegroundService obliges the service to call
            // startForeground soon. That is why onStartCommand posts a bootstrap notification
            // before building the full one. If this call throws, the plain startService below is
            // tried instead.
            if (Build.VERSION.SDK_INT >= 26) {
                try {
                    context.startForegroundService(intent);
                    return;
                } catch (Throwable th) {
                    String str = "startForegroundService failed: " + th.getMessage();
                    Log.w("CallForegroundService", str);
                }
            }
            context.startService(intent);
        }

        /**
         * Sends the stop action through startService. Without a call id, or with a blank one, the
         * service stops whatever call it holds.
         */
        public static void stopCall(Context context, String callId) {
            Intent intent = new Intent(context, CallForegroundService.class);
            intent.setAction("com.callenix.app.ACTION_CALL_FG_STOP");
            if (callId != null && !StringsKt.isBlank(callId)) {
                intent.putExtra("call_id", callId);
            }
            context.startService(intent);
        }
    }

    /**
     * Turns type bits into a readable label for logs, joining known names with a bar. For example,
     * 196 (128|64|4) gives microphone|camera|phoneCall on API 30+. On API 29, 4 alone gives 0x4,
     * because the phoneCall name is only added from API 30, and 0 gives untyped.
     */
    public static String describeServiceTypes(int i) {
        if (i == 0) {
            return "untyped";
        }
        ArrayList arrayList = new ArrayList();
        // Bits of ServiceInfo.FOREGROUND_SERVICE_TYPE_*
        if ((i & 128) != 0) {
            arrayList.add("microphone");
        }
        if ((i & 64) != 0) {
            arrayList.add("camera");
        }
        if (Build.VERSION.SDK_INT >= 30 && (i & 4) != 0) {
            arrayList.add("phoneCall");
        }
        if (arrayList.isEmpty()) {
            return "0x" + Integer.toString(i, 16);
        }
        return String.join("|", arrayList);
    }

    /**
     * Removing both runnables before each new schedule keeps a timer from an earlier phase from
     * firing.
     */
    public final void cancelPendingTasks() {
        this.mainHandler.removeCallbacks(this.timeoutTask);
        this.mainHandler.removeCallbacks(this.autoStopTask);
    }

    /**
     * Tears the call down without an intent; source is passed to CallStateTracker as the reason.
     * Each cleanup step has its own catch, so a failure in the notification, the SSE notification
     * or the tracker does not skip the wake lock release and stopSelf that follow.
     */
    public final void forceStop(String source) {
        cancelPendingTasks();
        callActive = false;
        try {
            stopForegroundIfStarted();
            CallNotificationHandler callNotificationHandler = this.notifier;
            if (callNotificationHandler == null) {
                // The throw helper never returns, so the null assignment after it never runs;
                // notifier is set in onCreate, which runs before any command.
                Intrinsics.throwUninitializedPropertyAccessException("handler");
                callNotificationHandler = null;
            }
            CallNotificationHandler.cancelOngoingCall(callNotificationHandler);
        } catch (Throwable th) {
            LogHelper.log("forceStop cleanup failed: ", th.getMessage(), "CallForegroundService");
        }
        try {
            SseForegroundService.SseControl.restoreNotificationAfterCall();
        } catch (Throwable unused) {
        }
        try {
            CallStateTracker callStateTracker = CallStateTracker.instance;
            Context applicationContext = getApplicationContext();
            callStateTracker.onCallSessionTerminal(applicationContext, this.callId, "call_fgs", source);
        } catch (Throwable unused2) {
        }
        releaseWakeLock();
        this.callId = null;
        // Idle is not a live phase, so a later onTaskRemoved on this instance would also stop it.
        this.phase = "idle";
        stopSelf();
    }

    /**
     * Releases only a held lock and always clears the field in finally, so calling it twice, or
     * with no lock, does nothing more.
     */
    public final void releaseWakeLock() {
        try {
            PowerManager.WakeLock wakeLock2 = this.wakeLock;
            if (wakeLock2 != null && wakeLock2.isHeld()) {
                wakeLock2.release();
            }
        } catch (Throwable unused) {
        } finally {
            this.wakeLock = null;
        }
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        Context applicationContext = getApplicationContext();
        // Created once per service instance; every command path reads it through notifier.
        this.notifier = new CallNotificationHandler(applicationContext);
    }

    @Override
    public final void onDestroy() {
        // Mirrors the stop paths, so a destroy started by the system leaves no pending timer, no
        // wake lock and callActive false.
        cancelPendingTasks();
        callActive = false;
        releaseWakeLock();
        super.onDestroy();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent != null ? intent.getAction() : null;
        if (action != null) {
            if (action.equals("com.callenix.app.ACTION_CALL_FG_STOP")) {
                String stringExtra = intent.getStringExtra("call_id");
                // A requested id of only whitespace counts as absent; "  " becomes null and
                // matches any active call.
                String strTrim = stringExtra != null ? StringsKt.trim(stringExtra).toString() : null;
                if (strTrim != null && strTrim.length() == 0) {
                    strTrim = null;
                }
                String str = ContactCacheReader.trimToNull(this.callId);
                // Only when both ids are present and differ is the stop refused. Active abc with
                // requested xyz keeps the call running; active abc with requested abc, or with
                // none, stops it.
                if (strTrim != null && str != null && !str.equals(strTrim)) {
                    String str2 = "ACTION_STOP ignored: callId mismatch (active=" + str + ", requested=" + strTrim + ")";
                    Log.w("CallForegroundService", str2);
                    return 2;
                }
                // Runs the teardown steps of forceStop in the same order, with stop_action as the
                // reason given to CallStateTracker.
                cancelPendingTasks();
                callActive = false;
                stopForegroundIfStarted();
                CallNotificationHandler callNotificationHandler = this.notifier;
                if (callNotificationHandler == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("handler");
                    callNotificationHandler = null;
                }
                CallNotificationHandler.cancelOngoingCall(callNotificationHandler);
                SseForegroundService.SseControl.restoreNotificationAfterCall();
                CallStateTracker callStateTracker = CallStateTracker.instance;
                Context applicationContext = getApplicationContext();
                callStateTracker.onCallSessionTerminal(applicationContext, this.callId, "call_fgs", "stop_action");
                releaseWakeLock();
                this.callId = null;
                stopSelf();
                return 2;
            } else if (action.equals("com.callenix.app.ACTION_CALL_FG_START") || action.equals("com.callenix.app.ACTION_CALL_FG_UPDATE")) {
                // Set before the extras are checked; every failure exit below resets it to false.
                callActive = true;
                String stringExtra2 = intent.getStringExtra("call_id");
                if (stringExtra2 == null) {
                    stringExtra2 = "";
                }
                String stringExtra3 = intent.getStringExtra("caller_name");
                if (stringExtra3 == null) {
                    stringExtra3 = "Звонок";
                }
                // Chat ids of 0 or below mean no chat, matching the -1 that CallLauncher sends for
                // null.
                int intExtra = intent.getIntExtra("chat_id", -1);
                Integer numValueOf = Integer.valueOf(intExtra);
                if (intExtra <= 0) {
                    numValueOf = null;
                }
                boolean booleanExtra = intent.getBooleanExtra("with_video", false);
                boolean booleanExtra2 = intent.getBooleanExtra("is_muted", false);
                boolean booleanExtra3 = intent.getBooleanExtra("is_speaker", false);
                String stringExtra4 = intent.getStringExtra("phase");
                // Trimmed and lowercased with Locale.ROOT, so " Connected " becomes connected.
                // Note that ringingin is accepted here although it is in neither activePhases nor
                // endedPhases.
                String strLowercase = stringExtra4 != null ? StringsKt.trim(stringExtra4).toString().toLowerCase(Locale.ROOT) : null;
                // Unknown or missing phases fall back to "connecting".
                String str3 = "connecting";
                if (strLowercase != null) {
                    switch (strLowercase) {
                        case "failed":
                        case "preparing":
                        case "connecting":
                        case "connected":
                        case "reconnecting":
                        case "idle":
                        case "ended":
                        case "ringingin":
                        case "ringingout":
                        case "answering":
                            str3 = strLowercase;
                            break;
                        default:
                            break;
                    }
                }
                this.callId = stringExtra2;
                this.phase = str3;
                cancelPendingTasks();
                // Timer choice by phase. Ended, failed or idle schedule autoStopTask after 5000
                // ms, and a live phase schedules nothing. The remaining accepted phase, ringingin,
                // schedules timeoutTask after 60000 ms.
                if (endedPhases.contains(str3)) {
                    this.mainHandler.postDelayed(this.autoStopTask, 5000L);
                } else if (!activePhases.contains(str3)) {
                    this.mainHandler.postDelayed(this.timeoutTask, 60000L);
                }
                IncomingCallAlertController incomingCallAlertController = IncomingCallAlertController.instance;
                Context applicationContext2 = getApplicationContext();
                // Every start or update silences incoming-call alerts, tagged with the new phase,
                // such as fgs_phase_connected.
                incomingCallAlertController.stopAlerts(applicationContext2, "call_fgs", "fgs_phase_" + str3);
                CallStateTracker callStateTracker2 = CallStateTracker.instance;
                Context applicationContext3 = getApplicationContext();
                String action1 = intent.getAction();
                String strActionLowercase = action1 != null ? action1.toLowerCase(Locale.ROOT) : null;
                String source = "call_fgs_" + strActionLowercase;
                // Updates the tracker's static fields under its lock, so id, time and phase change
                // together; a blank id leaves the tracker untouched.
                synchronized (callStateTracker2) {
                    String trimmedCallId = StringsKt.trim(stringExtra2).toString();
                    if (trimmedCallId.length() != 0) {
                        CallStateTracker.trackedTimes.put(trimmedCallId, System.currentTimeMillis());
                        CallStateTracker.activeCallId = trimmedCallId;
                        CallStateTracker.phase = CallStateTracker.normalizePhase(str3);
                        String currentPhase = CallStateTracker.phase;
                        AnalyticsLogger.logEvent(applicationContext3, "fgs_phase_update", trimmedCallId, source, MapsKt.mapOf(new Pair<>("phase", currentPhase)), 16);
                    }
                }
                String str4 = this.phase;
                // Any phase outside the six live phases, such as ringingin or ended, releases the
                // wake lock.
                if (!str4.equals("answering") && !str4.equals("preparing") && !str4.equals("ringingout")
                        && !str4.equals("connecting") && !str4.equals("connected") && !str4.equals("reconnecting")) {
                    releaseWakeLock();
                } else {
                    // With a lock already held, it is swapped only when the new lock would have no
                    // timeout. With no lock held, one is created and acquired, untimed for
                    // wakeLockPhases and for 20000 ms otherwise.
                    boolean unbounded = wakeLockPhases.contains(str4);
                    PowerManager.WakeLock wakeLock = this.wakeLock;
                    boolean z = false;
                    if (wakeLock != null && wakeLock.isHeld()) {
                        z = true;
                    }
                    // A held lock is only replaced when the new one has no timeout.
                    if (!z || unbounded) {
                        if (z) {
                            try {
                                PowerManager.WakeLock heldWakeLock = this.wakeLock;
                                if (heldWakeLock != null && heldWakeLock.isHeld()) {
                                    heldWakeLock.release();
                                }
                            } catch (Throwable unused) {
                            }
                            this.wakeLock = null;
                        }
                        try {
                            Object system = getSystemService("power");
                            PowerManager powerManager = system instanceof PowerManager ? (PowerManager) system : null;
                            if (powerManager != null) {
                                // Level 1 is PARTIAL_WAKE_LOCK, which keeps the CPU running while
                                // the screen may turn off. Since the lock is not reference
                                // counted, one release frees it whatever the number of acquires.
                                PowerManager.WakeLock wakeLockNewWakeLock = powerManager.newWakeLock(1, "callenix:call_fgs_critical");
                                wakeLockNewWakeLock.setReferenceCounted(false);
                                if (unbounded) {
                                    wakeLockNewWakeLock.acquire();
                                } else {
                                    wakeLockNewWakeLock.acquire(20000L);
                                }
                                this.wakeLock = wakeLockNewWakeLock;
                                Context applicationContext4 = getApplicationContext();
                                // For an untimed lock, the event records -1 as timeout_ms.
                                AnalyticsLogger.logEvent(applicationContext4, "fgs_critical_wakelock_acquired", stringExtra2, "call_fgs", MapsKt.mapOf(new Pair<>("phase", str4), new Pair<>("timeout_ms", Long.valueOf(unbounded ? -1L : 20000L)), new Pair<>("unbounded", Boolean.valueOf(unbounded))), 16);
                            }
                        } catch (Throwable th) {
                            LogHelper.log("acquireCriticalWakeLock failed: ", th.getMessage(), "CallForegroundService");
                        }
                    }
                }
                // Decides whether to ask for the phoneCall bit. Below API 34 it is asked for
                // whenever typed starts are still allowed. On 34+ it also needs MANAGE_OWN_CALLS
                // granted (0 is PERMISSION_GRANTED) or the dialer role.
                boolean z2 = typedFgsSupported;
                boolean zHasRequiredRuntimePermissions = false;
                if (z2) {
                    if (Build.VERSION.SDK_INT >= 34) {
                        try {
                            if (checkSelfPermission("android.permission.MANAGE_OWN_CALLS") == 0) {
                                zHasRequiredRuntimePermissions = true;
                            }
                        } catch (Throwable unused) {
                        }
                        if (!zHasRequiredRuntimePermissions) {
                            try {
                                if (Build.VERSION.SDK_INT < 29) {
                                    zHasRequiredRuntimePermissions = false;
                                } else {
                                    RoleManager roleManager = getSystemService(RoleManager.class);
                                    zHasRequiredRuntimePermissions = roleManager != null && roleManager.isRoleHeld("android.app.role.DIALER");
                                }
                            } catch (Throwable unused2) {
                                zHasRequiredRuntimePermissions = false;
                            }
                            if (!zHasRequiredRuntimePermissions) {
                                Log.w("CallForegroundService", "PHONE_CALL FGS unavailable: MANAGE_OWN_CALLS not granted + not default dialer. Falling back to MICROPHONE — audio может рваться на MIUI/HyperOS при background. Проверь подпись APK и manifest line 34.");
                            }
                        }
                    } else {
                        zHasRequiredRuntimePermissions = true;
                    }
                }
                // Type bits on API 29+: live phases ask for microphone (128), or microphone plus
                // camera (192) for video, and bit 4 is added when allowed. For example, a
                // connected video call with the permission gives 196, while ringingin without it
                // gives 0 and is started untyped.
                int iDescribeServiceTypes = 0;
                if (Build.VERSION.SDK_INT >= 29) {
                    if (wakeLockPhases.contains(str3)) {
                        iDescribeServiceTypes = 128;
                        if (booleanExtra) {
                            iDescribeServiceTypes = 192;
                        }
                    }
                    if (zHasRequiredRuntimePermissions) {
                        iDescribeServiceTypes |= 4;
                    }
                }
                int i = iDescribeServiceTypes;
                boolean z3;
                // Only a service not yet in the foreground builds the bootstrap notification;
                // later commands go straight to the full notification.
                if (this.foregroundStarted) {
                    z3 = true;
                } else {
                    // Channels are created first because, on API 26+, a notification must name an
                    // existing channel.
                    NotificationChannelSetup.createChannels(this);
                    String title = booleanExtra ? "Видеозвонок" : "Звонок";
                    String text = !StringsKt.isBlank(stringExtra3)
                            ? "Удерживаем сессию: ".concat(stringExtra3)
                            : "Удерживаем звонок…";
                    NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "ongoing_call_v2");
                    builder.setSmallIcon(R.drawable.ic_notification);
                    builder.setCategory("service");
                    // Priority 1 is PRIORITY_HIGH, and onlyAlertOnce keeps repeated posts under
                    // the same id from alerting again.
                    builder.setPriority(1);
                    builder.setOngoing(true);
                    builder.setOnlyAlertOnce(true);
                    builder.setContentTitle(title);
                    builder.setContentText(text);
                    Notification bootstrapNotification = builder.build();
                    z3 = startForegroundTyped(i, bootstrapNotification, "bootstrap");
                }
                // A failed bootstrap ends only this start request: stopSelfResult does nothing if
                // a newer start id has arrived since.
                if (!z3) {
                    Log.e("CallForegroundService", "Foreground bootstrap failed (callId=" + stringExtra2 + ", type=0x" + Integer.toString(i, 16) + "), stopSelfResult(" + startId + ")");
                    callActive = false;
                    stopSelfResult(startId);
                    return 2;
                }
                CallNotificationHandler callNotificationHandler2 = this.notifier;
                if (callNotificationHandler2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("handler");
                    callNotificationHandler2 = null;
                }
                // Built from the same extras and phase, and posted under id 4201 so it replaces
                // the bootstrap notification.
                Notification notificationBuildOngoingCallNotification = callNotificationHandler2.buildOngoingCallNotification(stringExtra2, stringExtra3, numValueOf, booleanExtra, booleanExtra2, booleanExtra3, str3, zHasRequiredRuntimePermissions, zHasRequiredRuntimePermissions);
                try {
                    if (!this.foregroundStarted) {
                        if (!startForegroundTyped(i, notificationBuildOngoingCallNotification, "render")) {
                            Log.e("CallForegroundService", "startForeground(render) failed (callId=" + stringExtra2 + "), stopSelfResult(" + startId + ")");
                            callActive = false;
                            stopSelfResult(startId);
                            return 2;
                        }
                    } else if (i == 0 || Build.VERSION.SDK_INT < 29 || i == this.foregroundType) {
                        // Same wanted type, no type, or API below 29: only the notification
                        // content changes.
                        this.notificationManagerHolder.getValue().notify(4201, notificationBuildOngoingCallNotification);
                    } else {
                        // Otherwise the type bits change in place through a second
                        // startForeground. For example, a call first started at ringingin with
                        // type 4 that moves to connected asks for 132. On failure the old type is
                        // kept and the notification is still refreshed.
                        String strDescribeServiceTypes = describeServiceTypes(i);
                        try {
                            startForeground(4201, notificationBuildOngoingCallNotification, i);
                            int i2 = this.foregroundType;
                            this.foregroundType = i;
                            Log.i("CallForegroundService", "startForeground(upgrade) ok: type=" + strDescribeServiceTypes + " (0x" + Integer.toString(i, 16) + ")");
                            Context applicationContext5 = getApplicationContext();
                            AnalyticsLogger.logEvent(applicationContext5, "fgs_upgrade_typed", this.callId, "call_fgs", MapsKt.mapOf(new Pair<>("from_bits", "0x" + Integer.toString(i2, 16)), new Pair<>("to_bits", "0x" + Integer.toString(i, 16)), new Pair<>("to_name", strDescribeServiceTypes), new Pair<>("has_microphone", Boolean.valueOf((i & 128) != 0)), new Pair<>("phase", this.phase)), 16);
                        } catch (Throwable th2) {
                            if (i == 4) {
                                typedFgsSupported = false;
                            }
                            int i3 = this.foregroundType;
                            Log.w("CallForegroundService", "startForeground(upgrade) failed, keep current type=0x" + Integer.toString(i3, 16) + ": " + th2.getMessage());
                            Context applicationContext6 = getApplicationContext();
                            AnalyticsLogger.logEvent(applicationContext6, "fgs_upgrade_failed", this.callId, "call_fgs", MapsKt.mapOf(new Pair<>("from_bits", "0x" + Integer.toString(this.foregroundType, 16)), new Pair<>("to_bits", "0x" + Integer.toString(i, 16)), new Pair<>("to_name", strDescribeServiceTypes), new Pair<>("error", th2.getMessage() != null ? th2.getMessage() : th2.getClass().getSimpleName()), new Pair<>("phase", this.phase)), 16);
                            this.notificationManagerHolder.getValue().notify(4201, notificationBuildOngoingCallNotification);
                        }
                    }
                } catch (Throwable th5) {
                    // If rendering throws, typed starts are disabled when the permission check had
                    // passed. A plain ongoing notification with no phase is then posted in its
                    // place, and this start request ends.
                    if (zHasRequiredRuntimePermissions) {
                        typedFgsSupported = false;
                    }
                    LogHelper.log("startForeground render block failed: ", th5.getMessage(), "CallForegroundService");
                    CallNotificationHandler callNotificationHandler3 = this.notifier;
                    if (callNotificationHandler3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("handler");
                        callNotificationHandler3 = null;
                    }
                    Log.i("CallNotificationHandler", "showOngoingCall: callId=" + stringExtra2 + ", caller=" + stringExtra3);
                    Notification ongoingNotification = callNotificationHandler3.buildOngoingCallNotification(stringExtra2, stringExtra3, numValueOf, booleanExtra, booleanExtra2, booleanExtra3, null, false, false);
                    callNotificationHandler3.notificationManager().notify(4201, ongoingNotification);
                    callActive = false;
                    stopSelfResult(startId);
                    return 2;
                }
                // After a successful render, the SSE service's notification is hidden; forceStop
                // and the stop action call restoreNotificationAfterCall to bring it back.
                SseForegroundService sseService = SseForegroundService.instance;
                if (sseService != null) {
                    sseService.hideNotification();
                }
                return 2;
            }
        }
        // Any other action, or a null intent, ends the service.
        cancelPendingTasks();
        callActive = false;
        Log.w("CallForegroundService", "Unknown action: " + (intent != null ? intent.getAction() : null));
        releaseWakeLock();
        stopSelf();
        return 2;
    }

    @Override
    public final void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        // Removing the app's task stops the service only when the phase is not live, such as
        // ringingin, ended or idle. During connected or reconnecting the call keeps running.
        String str = this.phase;
        if (!activePhases.contains(str)) {
            Log.i("CallForegroundService", "onTaskRemoved with non-active phase=" + str + " — auto-stop (callId=" + this.callId + ")");
            Context applicationContext = getApplicationContext();
            AnalyticsLogger.logEvent(applicationContext, "fgs_task_removed_auto_stop", this.callId, "call_fgs", MapsKt.mapOf(new Pair<>("phase", str)), 16);
            forceStop("task_removed_inactive_phase");
            return;
        }
        Log.i("CallForegroundService", "onTaskRemoved with active phase=" + str + " — keeping service alive (callId=" + this.callId + ")");
    }
}
