/*
 * Drives MediaPlaybackService and MediaActionReceiver under Robolectric and checks both what the
 * system sees and what Dart receives. startPlaying sends a start intent with full metadata; later
 * update and stop intents go through the same controller, so they reach the same service instance.
 * Session metadata is read back by reflection, and Dart-bound events are read from MainActivity's
 * SSE event stream after idling the main looper, so the tests that check Dart first start the
 * activity and call listen.
 */
package com.callenix.app.notifications.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.callenix.app.MainActivity;


import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowService;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** The media playback service's intents and the media commands that reach Dart. */
@RunWith(RobolectricTestRunner.class)
public class MediaServiceJobsTest {

    /**
     * The application context both addresses service intents and gives access to posted
     * notifications through its shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = app.getSystemService(NotificationManager.class);

    /**
     * The prefix turns, for example, ACTION_MEDIA_STOP into com.callenix.app.ACTION_MEDIA_STOP,
     * the same form as the raw actions sent to the receiver below.
     */
    private Intent mediaIntent(String action) {
        return new Intent(app, MediaPlaybackService.class).setAction("com.callenix.app." + action);
    }

    private ServiceController<MediaPlaybackService> startPlaying() {
        Intent start = mediaIntent("ACTION_MEDIA_START").putExtra("media_id", "voice-7").putExtra("title", "Voice message")
                .putExtra("subtitle", "Anna").putExtra("duration_ms", 60_000L).putExtra("position_ms", 1_500L)
                .putExtra("is_playing", true).putExtra("can_seek", true);
        // Delivers the start intent with start id 1; later commands on this controller use ids 2
        // and 3.
        return Robolectric.buildService(MediaPlaybackService.class, start).create().startCommand(0, 1);
    }

    /** The metadata the session holds (no system server here gives it back to a controller). */
    private static MediaMetadataCompat sessionMetadata(MediaPlaybackService service) {
        return ReflectionHelpers.getField(ReflectionHelpers.getField(service.mediaSession, "mImpl"), "mMetadata");
    }

    /** Calls the session as the system does for a controller's seekTo. */
    private static void systemSeeksTo(MediaPlaybackService service, long positionMs) {
        Object callbacks = ReflectionHelpers.getField(service.mediaSession.getMediaSession(), "mCbStub");
        // Calling the stub rather than the service's callback makes the seek pass through the
        // session's own dispatch.
        ReflectionHelpers.callInstanceMethod(callbacks, "onSeekTo", ClassParameter.from(String.class, "com.android.systemui"),
                ClassParameter.from(int.class, 1), ClassParameter.from(int.class, 1000), ClassParameter.from(long.class, positionMs));
    }

    @Test
    public void startUpdateAndStopDriveSessionAndNotification() {
        ServiceController<MediaPlaybackService> controller = startPlaying();
        MediaPlaybackService service = controller.get();
        ShadowService shadow = shadowOf(service);
        MediaMetadataCompat metadata = sessionMetadata(service);
        assertEquals("Voice message", metadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE));
        assertEquals("Anna", metadata.getString(MediaMetadataCompat.METADATA_KEY_ARTIST));
        assertEquals(60_000L, metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION));
        PlaybackStateCompat state = service.mediaSession.getController().getPlaybackState();
        assertEquals(PlaybackStateCompat.STATE_PLAYING, state.getState());
        assertEquals(1_500L, state.getPosition());
        assertEquals(775L, state.getActions());
        // The service starts foreground under 9301, and the update and stop checks below look up
        // the notification by that same id.
        assertEquals(9301, shadow.getLastForegroundNotificationId());
        Notification foreground = shadow.getLastForegroundNotification();
        assertEquals("media_playback_v1", foreground.getChannelId());
        assertEquals("Пауза", foreground.actions[0].title.toString());
        assertEquals("Стоп", foreground.actions[1].title.toString());
        // Progress max is the 60000 ms duration, read back as an int.
        assertEquals(60_000, foreground.extras.getInt(Notification.EXTRA_PROGRESS_MAX));

        // An update with only is_playing and position_ms keeps the rest and leaves the foreground.
        controller.withIntent(mediaIntent("ACTION_MEDIA_UPDATE").putExtra("is_playing", false).putExtra("position_ms", 30_000L))
                .startCommand(0, 2);
        metadata = sessionMetadata(service);
        assertEquals("Voice message", metadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE));
        state = service.mediaSession.getController().getPlaybackState();
        assertEquals(PlaybackStateCompat.STATE_PAUSED, state.getState());
        assertEquals(30_000L, state.getPosition());
        assertEquals("voice-7", service.mediaState.mediaId);
        // Pausing leaves foreground, yet the notification stays posted under the same id.
        assertTrue(shadow.isForegroundStopped());
        Notification paused = shadowOf(notifications).getNotification(9301);
        // Once paused, the first action carries the play label instead of the pause one.
        assertEquals("Воспроизвести", paused.actions[0].title.toString());
        assertEquals("Anna", paused.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Without the ongoing flag the paused notification can be dismissed.
        assertEquals(0, paused.flags & Notification.FLAG_ONGOING_EVENT);

        controller.withIntent(mediaIntent("ACTION_MEDIA_STOP")).startCommand(0, 3);
        // Stop cancels notification 9301 and the service stops itself.
        assertNull(shadowOf(notifications).getNotification(9301));
        assertTrue(shadow.isStoppedBySelf());
    }

    /** Runs MainActivity with Dart listening to its SSE event stream. */
    private ActivityController<MainActivity> runAppWithDartListening() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Subscribes the Dart side to the SSE event channel, the stream the tests below read media
        // events from.
        controller.get().getFlutterEngine().getDartExecutor().invokeFromDart("com.callenix.app/sse_events", "listen", null);
        return controller;
    }

    private static List<Object> dartEvents(ActivityController<MainActivity> app) {
        // Idling first runs posted work so events from receivers and session callbacks reach the
        // list.
        shadowOf(Looper.getMainLooper()).idle();
        return app.get().getFlutterEngine().getDartExecutor().eventsOn("com.callenix.app/sse_events");
    }

    @Test
    public void notificationButtonsAndSessionCallbacksReachDart() throws Exception {
        ActivityController<MainActivity> app = runAppWithDartListening();
        MediaPlaybackService service = startPlaying().get();

        // While playing, the first action is pause, and sending its PendingIntent does what a tap
        // on that button does.
        shadowOf(service).getLastForegroundNotification().actions[0].actionIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        // The seek arrives through the session callback instead of a notification action.
        systemSeeksTo(service, 42_000L);

        List<Object> events = dartEvents(app);
        // Exactly two events, one per command, in the order they were sent.
        assertEquals(2, events.size());
        Map<?, ?> pause = (Map<?, ?>) events.get(0);
        assertEquals("media_action", pause.get("type"));
        assertEquals("pause", pause.get("action"));
        assertEquals("voice-7", pause.get("media_id"));
        // A pause carries no position.
        assertNull(pause.get("position_ms"));
        Map<?, ?> seek = (Map<?, ?>) events.get(1);
        assertEquals("seek", seek.get("action"));
        // The cast to Number accepts whichever numeric type the event holds.
        assertEquals(42_000L, ((Number) seek.get("position_ms")).longValue());
    }

    @Test
    public void seekWithoutPositionCarriesNoneAndUnknownActionsAreIgnored() {
        ActivityController<MainActivity> app = runAppWithDartListening();
        // Intents go straight to onReceive without broadcast delivery; this.app is the application
        // field, since app here names the activity controller.
        new MediaActionReceiver().onReceive(this.app, new Intent("com.callenix.app.ACTION_MEDIA_SEEK").putExtra("media_id", "v1"));
        // An unrecognised action yields no event, so only the seek is recorded.
        new MediaActionReceiver().onReceive(this.app, new Intent("com.callenix.app.ACTION_MEDIA_UNKNOWN"));
        List<Object> events = dartEvents(app);
        assertEquals(1, events.size());
        Map<?, ?> seek = (Map<?, ?>) events.get(0);
        assertEquals("seek", seek.get("action"));
        // The key is present with a null value, unlike a key that is simply absent.
        assertTrue(seek.containsKey("position_ms"));
        assertNull(seek.get("position_ms"));
    }

    @Test
    public void commandsAfterTheAppIsGoneAreDropped() {
        ActivityController<MainActivity> app = runAppWithDartListening();
        // The activity is destroyed before the command arrives, so nothing reaches the event
        // stream.
        app.pause().stop().destroy();
        new MediaActionReceiver().onReceive(this.app, new Intent("com.callenix.app.ACTION_MEDIA_PLAY").putExtra("media_id", "v1"));
        assertTrue(dartEvents(app).isEmpty());
    }
}
