/*
 * Drives the alert for a ringing incoming call through static Android resources shared by all the
 * methods. start replaces any call already alerting, stores the caller details and takes a 60 s
 * partial wake lock. If the foreground call service reports an active call, it plays a repeating
 * call-waiting beep; otherwise it plays a looping ringtone with transient audio focus plus a
 * repeating vibration. It then posts a CallAlertTask that fires after 60 s to stop everything and
 * show a missed call. stop and stopAlerts undo these steps and clear the caller fields, and most
 * helpers log failures instead of throwing.
 */
package app.callalert;

import analytics.AnalyticsLogger;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.media.ToneGenerator;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.os.VibratorManager;
import android.util.Log;

import app.bridge.LogHelper;
import app.calls.notify.CallNotificationHandler;
import com.callenix.app.notifications.calls.CallForegroundService;



import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * Controls ringtone, vibration, call-waiting tone and wake-lock for incoming calls.
 */
public final class IncomingCallAlertController {
    /**
     * The shared instance that CallAlertTask uses to reach stopAlerts.
     */
    public static final IncomingCallAlertController instance = new IncomingCallAlertController();
    /**
     * Waveform in milliseconds, alternating off and on: start at once, buzz 350, pause 250, buzz
     * 700. It is passed with repeat index 0, so it loops from the start until cancelled.
     */
    public static final long[] vibrationPattern = {0, 350, 250, 700};

    /**
     * The application context from the last start. stopRingtone uses it, not its own context
     * argument, to find the audio manager.
     */
    public static Context appContext;
    public static Ringtone ringtone;
    public static Vibrator vibrator;
    public static PowerManager.WakeLock wakeLock;
    public static AudioFocusRequest audioFocusRequest;
    /**
     * Legacy focus flag, used only below API 26. From API 26 on, audioFocusRequest holds the
     * request to abandon.
     */
    public static boolean hasAudioFocus;
    /**
     * Lets the vibration-started event fire once per alert and gates the vibration-stopped event.
     */
    public static boolean vibrating;
    public static ToneGenerator toneGenerator;
    /**
     * The tone runnable reschedules itself only while this handler is non-null, so clearing it
     * ends the loop.
     */
    public static Handler toneHandler;
    public static Runnable toneTickTask;
    public static Handler timeoutHandler;
    /**
     * The pending 60 s auto-stop, kept with timeoutHandler so it can be removed before it fires.
     */
    public static CallAlertTask autoStopTask;

    public static volatile String activeCallId;
    /**
     * Caller details read by the auto-stop task when it fires, to fill in the missed-call
     * notification.
     */
    public static volatile String callerName;
    public static volatile String callerDetail;
    public static volatile Integer callerExtra;
    public static volatile boolean isVideo;
    /**
     * Chat of the alerting call, passed to stop() when a newer call replaces it.
     */
    private static volatile String activeChatId;

    /**
     * Removes the pending auto-stop and drops both references, so the next start posts a fresh
     * one. If the task already ran, the removal has no effect.
     */
    public static void cancelAutoStopTimeout() {
        CallAlertTask callAlertTask = autoStopTask;
        if (callAlertTask != null) {
            Handler handler = timeoutHandler;
            if (handler != null) {
                handler.removeCallbacks(callAlertTask);
            }
        }
        timeoutHandler = null;
        autoStopTask = null;
    }

    /**
     * Releases the lock only while it is still held, because a lock acquired with a timeout may
     * already have lapsed. The reference is cleared even when release throws.
     */
    public static void releaseWakeLock() {
        PowerManager.WakeLock lock;
        try {
            lock = wakeLock;
            if (lock != null) {
                if (lock.isHeld()) {
                    lock.release();
                }
            }
            wakeLock = null;
        } catch (Throwable th) {
            wakeLock = null;
        }
    }

    public static void requestAudioFocus(Context context) {
        // A missing audio service, or one that is not an AudioManager, makes this a silent no-op.
        Object systemService = context.getSystemService("audio");
        AudioManager audioManager = systemService instanceof AudioManager ? (AudioManager) systemService : null;

        if (audioManager == null) {
            return;
        }
        try {
            // On API 26 and later, requests transient focus with ringtone attributes and keeps the
            // request so stopRingtone can abandon it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                AudioAttributes audioAttributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build();
                AudioFocusRequest request = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT).setAudioAttributes(audioAttributes).setAcceptsDelayedFocusGain(false).setWillPauseWhenDucked(false).build();
                audioManager.requestAudioFocus(request);
                audioFocusRequest = request;
            } else if (!hasAudioFocus) {
                // Below API 26, hasAudioFocus prevents a second request and records whether the
                // request returned the granted code.
                hasAudioFocus = audioManager.requestAudioFocus(null, 2, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) == 1;
            }
        } catch (Throwable th) {
            LogHelper.log("requestAudioFocus failed: ", th.getMessage(), "IncomingCallAlertCtrl");
        }
    }

    public static Vibrator getVibrator(Context context) {
        try {
            // API 31 and later go through VibratorManager's default vibrator, and older versions
            // use the vibrator service. A failure or a missing service yields null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                VibratorManager vibratorManager = context.getSystemService(VibratorManager.class);
                if (vibratorManager != null) {
                    return vibratorManager.getDefaultVibrator();
                }
            } else {
                Object systemService = context.getSystemService("vibrator");
                if (systemService instanceof Vibrator) {
                    return (Vibrator) systemService;
                }
            }
        } catch (Throwable th) {
        }
        return null;
    }

    public static void startCallWaitingTone(Context context, String callId, String chatId) {
        // Tears down any earlier tone loop and generator first, so an old loop cannot keep running
        // beside the new one.
        stopCallWaitingTone();
        try {
            // Volume 70 on the 0 to 100 scale, on the voice-call stream.
            toneGenerator = new ToneGenerator(AudioManager.STREAM_VOICE_CALL, 70);
            final Handler handler = new Handler(Looper.getMainLooper());
            // Plays one call-waiting beep and reschedules itself every 9 seconds.
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        ToneGenerator generator = IncomingCallAlertController.toneGenerator;
                        if (generator != null) {
                            generator.startTone(ToneGenerator.TONE_SUP_CALL_WAITING, 500);
                        }
                    } catch (Throwable th) {
                        LogHelper.log("call-waiting tone tick failed: ", th.getMessage(), "IncomingCallAlertCtrl");
                    }
                    // Reads the static handler on every tick. Once stopCallWaitingTone has nulled
                    // it, the next tick does not reschedule.
                    Handler tickHandler = toneHandler;
                    if (tickHandler != null) {
                        tickHandler.postDelayed(this, 9000L);
                    }
                }
            };
            toneHandler = handler;
            toneTickTask = runnable;
            // The first beep is posted at once and later ones follow every 9 s, for example at 0,
            // 9 and 18 s.
            handler.post(runnable);
            AnalyticsLogger.logEvent(context, "call_waiting_tone_started", callId, chatId, null, 48);
        } catch (Throwable th) {
            Log.w("IncomingCallAlertCtrl", "startCallWaitingTone init failed: " + th.getMessage());
            // On failure the partly built state is torn down, so no generator or handler is left
            // behind.
            stopCallWaitingTone();
        }
    }

    public static void startRingtone(Context context, String callId, String chatId) {
        try {
            // Focus is requested before the already-playing check, so it is requested even when
            // the ringtone is already playing.
            requestAudioFocus(context);
            Ringtone existing = ringtone;
            if (existing != null && existing.isPlaying()) return;

            Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
            // Falls back to the default notification sound when no ringtone is set. With neither
            // sound, nothing plays and no event is logged.
            if (uri == null) {
                uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                if (uri == null) return;
            }

            Ringtone r = RingtoneManager.getRingtone(context, uri);
            if (r == null) return;

            // Looping is available only from API 28. On older versions the ringtone plays through
            // once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                r.setLooping(true);
            }
            r.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build());
            r.play();
            // Stored only after play() returns, so a ringtone that failed to start is not kept.
            ringtone = r;
            AnalyticsLogger.logEvent(context, "incoming_ringtone_started", callId, chatId, null, 48);
        } catch (Throwable t) {
            LogHelper.log("startRingtone failed: ", t.getMessage(), "IncomingCallAlertCtrl");
        }
    }

    public static void startVibration(Context context, String callId, String chatId) {
        Vibrator v = getVibrator(context);
        // Devices without a vibrator skip both the vibration and its analytics event.
        if (v == null || !v.hasVibrator()) return;

        try {
            // Cancels any running pattern before starting the repeating one.
            v.cancel();
            vibrator = v;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                AudioAttributes attrs = new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build();
                v.vibrate(VibrationEffect.createWaveform(vibrationPattern, 0), attrs);
            } else {
                v.vibrate(vibrationPattern, 0);
            }
            if (!vibrating) {
                vibrating = true;
                AnalyticsLogger.logEvent(context, "incoming_vibration_started", callId, chatId, null, 48);
            }
        } catch (Throwable t) {
            LogHelper.log("startVibration failed: ", t.getMessage(), "IncomingCallAlertCtrl");
        }
    }

    public static void stopCallWaitingTone() {
        Runnable runnable = toneTickTask;
        if (runnable != null) {
            Handler handler = toneHandler;
            if (handler != null) {
                handler.removeCallbacks(runnable);
            }
        }
        toneTickTask = null;
        toneHandler = null;
        try {
            // The generator field is cleared below even when stopping or releasing throws.
            ToneGenerator toneGenerator2 = toneGenerator;
            if (toneGenerator2 != null) {
                toneGenerator2.stopTone();
            }
            ToneGenerator toneGenerator3 = toneGenerator;
            if (toneGenerator3 != null) {
                toneGenerator3.release();
            }
        } catch (Throwable th) {
            LogHelper.log("stopCallWaitingTone failed: ", th.getMessage(), "IncomingCallAlertCtrl");
        }
        toneGenerator = null;
    }

    public static void stopRingtone(Context context, String callId, String chatId, String reason) {
        try {
            Ringtone ringtone2 = ringtone;
            // Playback state is captured before stop(), so the stopped event is logged only for a
            // ringtone that was sounding and a known call id.
            boolean wasPlaying = ringtone2 != null && ringtone2.isPlaying();
            Ringtone ringtone3 = ringtone;
            if (ringtone3 != null) {
                ringtone3.stop();
            }
            ringtone = null;
            Context ctx = appContext;
            Object systemService = ctx != null ? ctx.getSystemService("audio") : null;
            AudioManager am = null;
            if (systemService instanceof AudioManager) {
                am = (AudioManager) systemService;
            }
            // Audio focus is abandoned whenever an audio manager is found, even when no ringtone
            // existed.
            if (am != null) {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        AudioFocusRequest afReq = audioFocusRequest;
                        if (afReq != null) {
                            am.abandonAudioFocusRequest(afReq);
                        }
                        audioFocusRequest = null;
                    } else if (hasAudioFocus) {
                        am.abandonAudioFocus(null);
                        hasAudioFocus = false;
                    }
                } catch (Throwable th) {
                    // ignore focus release error
                }
            }
            if (wasPlaying && callId != null) {
                AnalyticsLogger.logEvent(context, "incoming_ringtone_stopped", callId, chatId,
                        MapsKt.mapOf(new Pair<>("reason", reason)), 16);
            }
        } catch (Throwable t) {
            LogHelper.log("stopRingtone failed: ", t.getMessage(), "IncomingCallAlertCtrl");
        }
    }

    public static void stopVibration(Context context, String callId, String chatId, String reason) {
        try {
            Vibrator v = vibrator;
            if (v != null) {
                v.cancel();
            }
            // Cancels both the stored vibrator and a freshly looked-up one, so vibration stops
            // even when the stored reference is null.
            Vibrator v2 = getVibrator(context);
            if (v2 != null) {
                v2.cancel();
            }
            if (vibrating && callId != null) {
                AnalyticsLogger.logEvent(context, "incoming_vibration_stopped", callId, chatId,
                        MapsKt.mapOf(new Pair<>("reason", reason)), 16);
            }
        } catch (Throwable th) {
            // ignore
        }
        // These resets sit outside the try, so the state is cleared even if cancelling fails.
        vibrating = false;
        vibrator = null;
    }

    /**
     * Starts the alert of a ringing incoming call: ringtone and vibration (the call-waiting tone
     * while a call runs), a 60 s wake lock and the 60 s auto-stop that shows the call as missed. A
     * call already ringing is replaced, and its notification removed as for a cancelled call.
     */
    public final synchronized void start(Context context, String callId, String chatId, String name,
                                         String detail, Integer extra, boolean video) {
        // A call already alerting is stopped first. Its notification is cancelled with reason
        // replaced only when the new id differs, so a repeated start for the same call keeps its
        // notification.
        String replaced = activeCallId;
        if (replaced != null) {
            stop(context, replaced, activeChatId);
            if (!replaced.equals(callId)) {
                new CallNotificationHandler(context).cancelIncomingCall(replaced, "replaced");
            }
        }
        // From here the application context is used for every resource, so appContext matches the
        // context the auto-stop task receives.
        appContext = context.getApplicationContext();
        activeCallId = callId;
        activeChatId = chatId;
        callerName = name;
        callerDetail = detail;
        callerExtra = extra;
        isVideo = video;
        try {
            PowerManager pm = (PowerManager) appContext.getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "callenix:incoming_call_alert");
            // The 60 s timeout lets the lock lapse on its own if no stop arrives, matching the
            // auto-stop delay below.
            wakeLock.acquire(60_000L);
        } catch (Throwable th) {
            LogHelper.log("incoming wake lock failed: ", th.getMessage(), "IncomingCallAlertCtrl");
        }
        // With another call active, only the call-waiting beep plays; otherwise ringtone and
        // vibration both start.
        if (CallForegroundService.callActive) {
            startCallWaitingTone(appContext, callId, chatId);
        } else {
            startRingtone(appContext, callId, chatId);
            startVibration(appContext, callId, chatId);
        }
        timeoutHandler = new Handler(Looper.getMainLooper());
        autoStopTask = new CallAlertTask(appContext, callId, chatId);
        // After 60 s this ordinal 0 task calls stopAlerts with reason auto_stop_timeout and posts
        // a missed-call notification. stop, stopAlerts and the next start remove it first.
        timeoutHandler.postDelayed(autoStopTask, 60_000L);
        // The video flag is the only extra field of the incoming_alert_started event.
        CallStateTracker.instance.onIncomingAlertStarted(appContext, callId, chatId,
                MapsKt.mapOf(new Pair<>("video", video)));
    }

    /**
     * Stops the alert for whichever call is active, tagging the stop events with the given reason.
     * Unlike stop, it takes no call id.
     */
    public final synchronized void stopAlerts(Context context, String chatId, String reason) {
        Intrinsics.checkNotNullParameter(reason, "reason");
        // Cancelled first so the auto-stop cannot fire after this point.
        cancelAutoStopTimeout();

        String callId = activeCallId;
        stopRingtone(context, callId, chatId, reason);
        stopVibration(context, callId, chatId, reason);
        stopCallWaitingTone();
        releaseWakeLock();

        activeCallId = null;
        callerName = null;
        callerDetail = null;
        callerExtra = null;
        isVideo = false;
        vibrator = null;
    }

    /**
     * Stops the alert even when the requested id differs from the active one, and only logs the
     * mismatch.
     */
    public final synchronized void stop(Context context, String callId, String chatId) {
        cancelAutoStopTimeout();

        String activeId = activeCallId;
        String requestedId;
        if (callId != null) {
            requestedId = StringsKt.trim(callId).toString();
        } else {
            requestedId = null;
        }
        if (requestedId == null || requestedId.length() == 0) {
            requestedId = null;
        }
        if (requestedId != null && activeId != null && !requestedId.equals(activeId)) {
            Log.w("IncomingCallAlertCtrl", "stop() callId mismatch: requested=" + requestedId + " active=" + activeId + " — forcing stop anyway");
        }
        // For example, a request for b while a is active logs the mismatch and tags the events
        // with b. A null or blank request tags them with a.
        if (requestedId != null) {
            activeId = requestedId;
        }

        // Stop events from this path carry the reason replace_active_call.
        stopRingtone(context, activeId, chatId, "replace_active_call");
        stopVibration(context, activeId, chatId, "replace_active_call");
        stopCallWaitingTone();
        releaseWakeLock();

        activeCallId = null;
        callerName = null;
        callerDetail = null;
        callerExtra = null;
        isVideo = false;
        vibrator = null;
    }
}
