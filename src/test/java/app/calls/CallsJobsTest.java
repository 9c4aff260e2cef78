/*
 * Drives the call foreground service, the FCM call-invite path and the call-tones method channel
 * under Robolectric, and checks the notifications, wake locks, vibration and media players they
 * leave behind. Services are built and fed start commands with hand-made intents, and the main
 * looper's clock is advanced to fire their five- and sixty-second timers. The static fields on
 * CallForegroundService, CallStateTracker and IncomingCallAlertController are read directly after
 * each command, because they hold the state that one job leaves for the next.
 */
package app.calls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;
import android.os.Vibrator;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;

import app.callalert.CallStateTracker;
import app.callalert.IncomingCallAlertController;

import com.callenix.app.notifications.calls.CallForegroundService;
import com.callenix.app.notifications.fcm.X2FirebaseMessagingService;

import com.callenix.app.MainActivity;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.FlutterException;

import android.media.MediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowPowerManager;

/** The call foreground service, the incoming-call alert and the call tones. */
@RunWith(RobolectricTestRunner.class)
public class CallsJobsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Shadow of the notification manager. It reads posted notifications by id, or by tag and id
     * for the per-call ones.
     */
    private final ShadowNotificationManager notifications =
            shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));

    /**
     * Builds a foreground-service intent for one call. The action and phase vary, while caller
     * "Анна", chat id 5 (an int extra) and the audio-only flag stay fixed.
     */
    private static Intent fg(String action, String callId, String phase) {
        return new Intent(action).putExtra("call_id", callId).putExtra("caller_name", "Анна")
                .putExtra("chat_id", 5).putExtra("with_video", false).putExtra("phase", phase);
    }

    /**
     * Creates the service and delivers one start command for call c-1 with start id 1. The
     * controller is returned so that later commands reach the same instance.
     */
    private ServiceController<CallForegroundService> startCall(String phase) {
        return Robolectric.buildService(CallForegroundService.class, fg("com.callenix.app.ACTION_CALL_FG_START", "c-1", phase))
                .create().startCommand(0, 1);
    }

    /**
     * callActive is static and would carry over from an earlier test in the same JVM, so it is
     * cleared to start each test with no call running.
     */
    @Before
    public void noCallRunning() {
        CallForegroundService.callActive = false;
    }

    /**
     * Advances the main looper's clock by ms and runs every task that falls due, which is how the
     * delayed stops and timeouts get fired.
     */
    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void startPutsTheOngoingCallInTheForegroundWithTheWakeLock() {
        // The connected phase should post notification 4201 on channel ongoing_call_v2, titled
        // with the caller name, set callActive and hold the newest wake lock.
        CallForegroundService service = startCall("connected").get();
        assertEquals(4201, shadowOf(service).getLastForegroundNotificationId());
        Notification ongoing = notifications.getNotification(4201);
        assertEquals("ongoing_call_v2", ongoing.getChannelId());
        assertEquals("Анна", ongoing.extras.getCharSequence(NotificationCompat.EXTRA_TITLE).toString());
        assertTrue(CallForegroundService.callActive);
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertNotNull(lock);
        assertTrue(lock.isHeld());
        assertEquals("connected", CallStateTracker.phase);
        // An active phase has no timer.
        idleFor(120_000);
        // Two minutes on, past both the 5 s and the 60 s timers, the service must still be
        // running.
        assertFalse(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void endedPhaseStopsAfterFiveSeconds() {
        ServiceController<CallForegroundService> controller = startCall("connected");
        // A second command (start id 2) moves the same call to ended. At 4,900 ms the service
        // still runs, and by 5,100 ms it has stopped, cleared callActive and released the wake
        // lock.
        controller.withIntent(fg("com.callenix.app.ACTION_CALL_FG_UPDATE", "c-1", "ended")).startCommand(0, 2);
        idleFor(4_900);
        assertFalse(shadowOf(controller.get()).isStoppedBySelf());
        idleFor(200);
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
        assertFalse(CallForegroundService.callActive);
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    @Test
    public void nonActivePhaseTimesOutAfterSixtySeconds() {
        // ringingin is not an active phase, so the 60 s timeout applies: the service runs at
        // 59,000 ms and has stopped by 60,500 ms, with its own phase field back to idle.
        ServiceController<CallForegroundService> controller = startCall("ringingin");
        idleFor(59_000);
        assertFalse(shadowOf(controller.get()).isStoppedBySelf());
        idleFor(1_500);
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
        assertEquals("idle", controller.get().phase);
    }

    @Test
    public void stopOnlyForItsOwnCall() {
        ServiceController<CallForegroundService> controller = startCall("connected");
        // A STOP naming "other" is ignored. Only the matching "c-1" stops the service, takes it
        // out of the foreground, clears callActive and resets the tracker to idle.
        controller.withIntent(new Intent("com.callenix.app.ACTION_CALL_FG_STOP").putExtra("call_id", "other")).startCommand(0, 2);
        assertFalse(shadowOf(controller.get()).isStoppedBySelf());
        assertTrue(CallForegroundService.callActive);
        controller.withIntent(new Intent("com.callenix.app.ACTION_CALL_FG_STOP").putExtra("call_id", "c-1")).startCommand(0, 3);
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
        assertTrue(shadowOf(controller.get()).isForegroundStopped());
        assertFalse(CallForegroundService.callActive);
        assertEquals("idle", CallStateTracker.phase);
        // A call started with a padded id still stops for the stop that names it.
        ServiceController<CallForegroundService> padded = Robolectric.buildService(CallForegroundService.class,
                fg("com.callenix.app.ACTION_CALL_FG_START", " c-2 ", "connected")).create().startCommand(0, 1);
        // The start used " c-2 " and the stop used "c-2", so the ids are compared after trimming.
        padded.withIntent(new Intent("com.callenix.app.ACTION_CALL_FG_STOP").putExtra("call_id", "c-2")).startCommand(0, 2);
        assertTrue(shadowOf(padded.get()).isStoppedBySelf());
    }

    /**
     * Sends a call_invite data message into the FCM service. Here chat_id is a string, while the
     * foreground-service intents carry it as an int.
     */
    private void fcmInvite(String callId, String chatId) {
        // The device's ringtone, as the media player finds it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, Settings.System.DEFAULT_RINGTONE_URI),
                new ShadowMediaPlayer.MediaInfo(3000, 0));
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("type", "call_invite")
                .putExtra("call_id", callId).putExtra("caller_name", "Вера").putExtra("chat_id", chatId);
        // A fresh messaging service per invite. Only the alert controller's static fields link one
        // invite to the next.
        Robolectric.buildService(X2FirebaseMessagingService.class, intent).create().startCommand(0, 1);
    }

    private boolean vibrating() {
        return shadowOf((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating();
    }

    /**
     * An invite starts the ringtone, vibration and a held wake lock, with phase incoming. Starting
     * the foreground service for the same id r-1 silences both, clears activeCallId and moves the
     * phase to answering.
     */
    @Test
    public void incomingCallRingsUntilTheCallStarts() {
        fcmInvite("r-1", "9");
        assertNotNull(IncomingCallAlertController.ringtone);
        assertTrue(vibrating());
        assertEquals("incoming", CallStateTracker.phase);
        assertTrue(IncomingCallAlertController.wakeLock.isHeld());

        Robolectric.buildService(CallForegroundService.class, fg("com.callenix.app.ACTION_CALL_FG_START", "r-1", "answering"))
                .create().startCommand(0, 1);
        assertNull(IncomingCallAlertController.ringtone);
        assertFalse(vibrating());
        assertNull(IncomingCallAlertController.activeCallId);
        assertEquals("answering", CallStateTracker.phase);
    }

    @Test
    public void aSecondInviteReplacesTheRingingCallAndItsNotification() {
        // Incoming notifications use id 4200 tagged with the call id, so r-4's entry replaces
        // r-3's and the alert keeps ringing for the new call.
        fcmInvite("r-3", "9");
        fcmInvite("r-4", "10");
        assertNull(notifications.getNotification("r-3", 4200));
        assertNotNull(notifications.getNotification("r-4", 4200));
        assertEquals("r-4", IncomingCallAlertController.activeCallId);
        assertNotNull(IncomingCallAlertController.ringtone);
    }

    @Test
    public void unansweredCallIsMissedAfterSixtySeconds() {
        fcmInvite("r-2", "9");
        assertNotNull(notifications.getNotification("r-2", 4200));
        // The alert times out between 59,000 ms and 60,500 ms. After that, vibration and ringtone
        // stop and the incoming notification gives way to a missed-call one with the same tag, id
        // 4202 and the caller name as text.
        idleFor(59_000);
        assertTrue(vibrating());
        idleFor(1_500);
        assertFalse(vibrating());
        assertNull(IncomingCallAlertController.ringtone);
        assertNull(notifications.getNotification("r-2", 4200));
        Notification missed = notifications.getNotification("r-2", 4202);
        assertEquals("missed_calls", missed.getChannelId());
        assertEquals("Вера", missed.extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString());
    }

    @Test
    public void callTonesChannelPlaysRingbackAndChirp() {
        // Every data source gets a 3000 ms duration, so any player the activity creates can
        // prepare. The create listener records each player in order.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        List<MediaPlayer> created = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> created.add(player));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DartExecutor dart = activity.getFlutterEngine().getDartExecutor();
        String channel = "com.callenix.app/call_tones";

        assertEquals(true, dart.invokeFromDart(channel, "startRingback", null));
        // A 10 ms advance runs the player's queued work before it is inspected.
        idleFor(10);
        MediaPlayer ringback = activity.mediaStoreHelper.mediaPlayer;
        assertTrue(ringback.isPlaying());
        assertTrue(ringback.isLooping());
        // Stopping releases the player (its shadow reaches END) and clears the helper's field.
        assertEquals(true, dart.invokeFromDart(channel, "stopRingback", null));
        assertNull(activity.mediaStoreHelper.mediaPlayer);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(ringback).getState());

        assertEquals(true, dart.invokeFromDart(channel, "playConnectingChirp", null));
        idleFor(10);
        // The chirp is not kept in a field, so it is found as the last player created. It plays
        // once, without looping.
        MediaPlayer chirp = created.get(created.size() - 1);
        assertTrue(chirp != ringback && chirp.isPlaying() && !chirp.isLooping());
        assertEquals(DartExecutor.NOT_IMPLEMENTED, dart.invokeFromDart(channel, "playDialTone", null));

        // With the helper gone, startRingback must fail with NOT_INITIALIZED. The AssertionError
        // fires only if the call answered instead.
        activity.mediaStoreHelper = null;
        try {
            dart.invokeFromDart(channel, "startRingback", null);
            throw new AssertionError("answered without a player");
        } catch (FlutterException e) {
            assertEquals("NOT_INITIALIZED", e.code);
        }
    }
}
