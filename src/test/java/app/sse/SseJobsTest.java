/*
 * Runs SseForegroundService, the periodic recovery receiver, the boot receiver and MainActivity's
 * event channel against a BackendServer, which records requests and pushes SSE events to open
 * streams. Each test seeds a session through SessionStore when it needs one, starts the component,
 * then polls with await until the backend or the notifications reach the expected state. Some
 * tests also read the shadow AlarmManager, TelecomManager and started-service queue, to check what
 * recovery and boot work was scheduled or skipped.
 */
package app.sse;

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
import android.os.SystemClock;
import android.telecom.TelecomManager;
import android.app.AlarmManager;

import androidx.core.app.NotificationCompat;

import app.auth.SessionStore;

import backend.BackendServer;

import com.callenix.app.MainActivity;
import com.callenix.app.notifications.boot.X2BootReceiver;
import com.callenix.app.notifications.recovery.PeriodicRecoveryWorker;
import com.callenix.app.notifications.sse.SseForegroundService;

import io.flutter.embedding.engine.dart.DartExecutor;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

/** The SSE service against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SseJobsTest {
    private Context context;
    private BackendServer backend;
    private ShadowNotificationManager notifications;
    /**
     * A single controller per test means repeated start calls reach the same service instance;
     * tearDown destroys it so its stream closes.
     */
    private ServiceController<SseForegroundService> controller;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        backend = new BackendServer();
        notifications = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.destroy();
        }
        // Closing the backend ends any streams the test left open.
        backend.close();
    }

    /**
     * Polls every 20 ms and idles the main looper each time, so work the service posts to it can
     * run. It fails after 10 seconds and idles once more after success, so the follow-up asserts
     * see the latest state.
     */
    static void await(String what, BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private SseForegroundService start(String action) {
        if (controller == null) {
            // The first call builds and creates the service, and later calls only swap the intent
            // in.
            controller = Robolectric.buildService(SseForegroundService.class, new Intent(action)).create();
        } else {
            controller.withIntent(new Intent(action));
        }
        return controller.startCommand(0, 1).get();
    }

    private String statusText(SseForegroundService service) {
        // The status is read from the notification posted with id 9001 when there is one, and
        // otherwise from the last foreground notification.
        Notification n = shadowOf(service).getLastForegroundNotification();
        Notification posted = notifications.getNotification(9001);
        return String.valueOf((posted != null ? posted : n).extras.getCharSequence(NotificationCompat.EXTRA_TEXT));
    }

    private String[] seedSession() {
        String[] tokens = backend.issueTokens();
        SessionStore store = new SessionStore(context);
        // tokens[0] is stored as the access token and tokens[1] as the refresh token, under slot
        // AB12CD with linked user 7.
        store.upsertSession("AB12CD", tokens[0], tokens[1], backend.apiBaseUrl(), "dev-1", 7, "active");
        return tokens;
    }

    @Test
    public void streamDeliversCallsChatsAndReceiptsThenStops() throws Exception {
        // The user is away (screen off), so chat messages are shown.
        shadowOf((android.os.PowerManager) context.getSystemService(Context.POWER_SERVICE)).setIsInteractive(false);
        String[] tokens = seedSession();
        SseForegroundService service = start("com.callenix.app.SSE_START");
        // Starting the service puts it in the foreground with the same id, 9001, that statusText
        // reads.
        assertEquals(9001, shadowOf(service).getLastForegroundNotificationId());
        await("stream", () -> backend.openStreams() == 1);
        // The first stream request must carry the seeded access token.
        assertEquals("GET /api/v1/notifications/stream Bearer " + tokens[0],
                backend.requestsStartingWith("GET /api/v1/notifications/stream").get(0));
        await("status", () -> statusText(service).equals("Готов к приёму (1/1)"));

        // chat_id is sent as a number, and the call notification is still keyed by call_id.
        backend.send("call_invite", "{\"call_id\":\"c-1\",\"caller_name\":\"Анна\",\"caller_id\":\"42\",\"chat_id\":5}");
        await("incoming call", () -> notifications.getNotification("c-1", 4200) != null);
        Notification incoming = notifications.getNotification("c-1", 4200);
        assertEquals("Анна", incoming.extras.getCharSequence(NotificationCompat.EXTRA_TITLE).toString());

        backend.send("call_cancel", "{\"call_id\":\"c-1\"}");
        await("incoming call removed", () -> notifications.getNotification("c-1", 4200) == null);

        backend.send("chat_message", "{\"chat_id\":9,\"message_id\":\"m-1\",\"sender_id\":42,\"sender_name\":\"Анна\",\"text\":\"привет\"}");
        await("chat notification", () -> notifications.getAllNotifications().stream().anyMatch(
                n -> "привет".equals(String.valueOf(n.extras.getCharSequence(NotificationCompat.EXTRA_TEXT)))));
        // The delivery receipt is posted asynchronously after the chat notification appears, so it
        // is polled for separately.
        await("receipt", () -> !backend.requestsStartingWith("POST /api/v1/chat/9/messages/m-1/delivered").isEmpty());
        assertEquals("POST /api/v1/chat/9/messages/m-1/delivered Bearer " + tokens[0],
                backend.requestsStartingWith("POST /api/v1/chat/9/messages/m-1/delivered").get(0));

        // The stop action goes through the same controller, so it acts on the running instance.
        start("com.callenix.app.SSE_STOP");
        assertTrue(shadowOf(service).isForegroundStopped());
        assertTrue(shadowOf(service).isStoppedBySelf());
        await("stream closed", () -> backend.openStreams() == 0);
    }

    @Test
    public void expiredTokenIsRefreshedStoredAndUsed() throws Exception {
        String[] tokens = seedSession();
        // The backend now rejects the seeded access token, so the first stream attempt fails and a
        // refresh has to follow.
        backend.expire(tokens[0]);
        start("com.callenix.app.SSE_START");
        await("stream after refresh", () -> backend.openStreams() == 1);
        // A fresh SessionStore shows that the refreshed token was saved.
        String newToken = new SessionStore(context).currentSession().authToken;
        assertFalse(newToken.equals(tokens[0]));
        assertEquals(1, backend.requestsStartingWith("POST /api/v1/auth/refresh-token").size());
        java.util.List<String> streams = backend.requestsStartingWith("GET /api/v1/notifications/stream");
        assertEquals("GET /api/v1/notifications/stream Bearer " + tokens[0], streams.get(0));
        // The first stream request used the old token, and the last one uses the refreshed token.
        assertEquals("GET /api/v1/notifications/stream Bearer " + newToken, streams.get(streams.size() - 1));
    }

    @Test
    public void aStickyRestartWithoutAnIntentOpensTheStream() throws Exception {
        seedSession();
        // Built without an intent, and onStartCommand is then called directly with null.
        controller = Robolectric.buildService(SseForegroundService.class).create();
        SseForegroundService service = controller.get();
        // The system recreates a killed sticky service with a null intent.
        service.onStartCommand(null, 0, 1);
        assertEquals(9001, shadowOf(service).getLastForegroundNotificationId());
        await("stream", () -> backend.openStreams() == 1);
    }

    @Test
    public void sessionRevokedMarksTheSessionAndDisconnects() throws Exception {
        seedSession();
        SseForegroundService service = start("com.callenix.app.SSE_START");
        await("stream", () -> backend.openStreams() == 1);
        // The revoked slot_id matches the seeded slot, so that session leaves the active set and
        // the stream is closed.
        backend.send("session_revoked", "{\"slot_id\":\"AB12CD\",\"reason\":\"logout\"}");
        await("revoked", () -> backend.openStreams() == 0);
        assertTrue(new SessionStore(context).activeSessions().isEmpty());
        await("status", () -> statusText(service).equals("Нет активных аккаунтов"));
    }

    @Test
    public void withoutSessionTheStatusSaysNoAccount() {
        // No session is seeded, so the service reports that there is no account and opens no
        // stream.
        SseForegroundService service = start("com.callenix.app.SSE_START");
        assertEquals("Нет активных аккаунтов", statusText(service));
        assertEquals(0, backend.openStreams());
    }

    private void recovery(String action) {
        // Targets PeriodicRecoveryWorker explicitly, then idles the main looper so its onReceive
        // finishes before the asserts.
        Intent intent = new Intent(action).setClass(context, PeriodicRecoveryWorker.class);
        context.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void recoveryAlarmRestartsTheServiceAndRearms() {
        seedSession();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        // Robolectric's clock does not move by itself here, so the exact trigger time can be
        // compared with this reading.
        long before = SystemClock.elapsedRealtime();
        recovery("com.callenix.app.ACTION_PERIODIC_RECOVERY");
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("com.callenix.app.SSE_START", started.getAction());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarm.getType());
        // The alarm is re-armed 360000 ms after the moment the recovery ran.
        assertEquals(before + 360_000L, alarm.getTriggerAtMs());
        assertEquals("com.callenix.app.ACTION_PERIODIC_RECOVERY",
                shadowOf(alarm.operation).getSavedIntent().getAction());
    }

    @Test
    public void recoveryWithoutSessionOrForAnotherActionDoesNothing() {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        // Without a session, recovery starts nothing and arms no alarm.
        recovery("com.callenix.app.ACTION_PERIODIC_RECOVERY");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        assertNull(alarms.getNextScheduledAlarm());
        seedSession();
        // With a session, an unrelated action is also ignored.
        recovery("com.callenix.app.OTHER");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        assertNull(alarms.getNextScheduledAlarm());
    }

    private void boot(String action) throws Exception {
        java.lang.reflect.Field registered = com.callenix.app.notifications.calls.X2ConnectionService.class.getDeclaredField("phoneAccountRegistered");
        registered.setAccessible(true);
        // Resets the static registration flag so the boot receiver registers the phone account
        // again in this test.
        registered.setBoolean(null, false);
        context.sendBroadcast(new Intent(action).setClass(context, X2BootReceiver.class));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bootWithSessionStartsSseAndArmsRecovery() throws Exception {
        seedSession();
        long before = SystemClock.elapsedRealtime();
        boot(Intent.ACTION_BOOT_COMPLETED);
        TelecomManager telecom = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
        // Boot registers exactly one self-managed phone account.
        assertEquals(1, shadowOf(telecom).getSelfManagedPhoneAccounts().size());
        assertEquals("com.callenix.app.SSE_START", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getAction());
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertEquals(before + 360_000L, alarm.getTriggerAtMs());
    }

    @Test
    public void packageReplacedWithoutSessionOnlyRegistersTheAccount() throws Exception {
        // No session is seeded, so only the phone account work is expected.
        boot(Intent.ACTION_MY_PACKAGE_REPLACED);
        TelecomManager telecom = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
        assertEquals(1, shadowOf(telecom).getSelfManagedPhoneAccounts().size());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        assertNull(shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
    }

    @Test
    public void callAndSessionEventsReachDartWhileTheAppRuns() throws Exception {
        seedSession();
        // setup runs the activity through create, start and resume, which gives it a
        // FlutterEngine.
        org.robolectric.android.controller.ActivityController<MainActivity> activity = Robolectric.buildActivity(MainActivity.class).setup();
        DartExecutor dart = activity.get().getFlutterEngine().getDartExecutor();
        String channel = "com.callenix.app/sse_events";
        // A listen call on the channel opens the app's own stream.
        dart.invokeFromDart(channel, "listen", null);
        await("app stream", () -> backend.openStreams() == 1);
        // A connected event is expected before any backend event is sent.
        await("connected", () -> dart.eventsOn(channel).contains(java.util.Map.of("type", "connected")));

        backend.send("call_invite", "{\"call_id\":\"d-1\",\"caller_name\":\"Анна\",\"chat_id\":5}");
        await("invite to Dart", () -> dart.eventsOn(channel).stream().anyMatch(e -> "call_invite".equals(((java.util.Map<?, ?>) e).get("type"))));
        java.util.Map<?, ?> invite = (java.util.Map<?, ?>) dart.eventsOn(channel).stream()
                .filter(e -> "call_invite".equals(((java.util.Map<?, ?>) e).get("type"))).findFirst().get();
        // The event's data is a JSON string rather than a map, so it is parsed before fields are
        // read.
        com.google.gson.JsonObject data = com.google.gson.JsonParser.parseString((String) invite.get("data")).getAsJsonObject();
        assertEquals("d-1", data.get("call_id").getAsString());
        // The recipient slot is added from the seeded session, since the sent payload has none.
        assertEquals("AB12CD", data.get("recipient_slot_id").getAsString());

        // Without a slot_id, the revocation applies to the only stored session.
        backend.send("session_revoked", "{\"reason\":\"logout\"}");
        await("revoked to Dart", () -> dart.eventsOn(channel).stream().anyMatch(e -> "session_revoked".equals(((java.util.Map<?, ?>) e).get("type"))));
        assertEquals("revoked", new SessionStore(context).loadSessions().get(0).state);
        await("stream closed", () -> backend.openStreams() == 0);
        // The activity is ended so it does not outlive the test.
        activity.pause().stop().destroy();
    }
}
