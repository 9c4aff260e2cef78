/*
 * Drives push messages end to end through the FCM service and the MiPush receiver, then checks
 * what lands in the shadow NotificationManager, what is forwarded to MessageDispatcher's Flutter
 * listener, and what delivery receipts reach a local HTTP server. The fcm and miPush helpers build
 * the intents that the system would deliver, so each test only varies the message fields.
 * SessionStore is seeded where a test needs a logged-in user, for receipts or for recognising the
 * user's own messages. The contacts cache in Flutter's shared preferences is read when naming a
 * caller.
 */
package app.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import app.auth.SessionStore;
import app.call.audio.MessageDispatcher;

import com.callenix.app.notifications.fcm.X2FirebaseMessagingService;
import com.callenix.app.notifications.mipush.X2MiPushReceiver;
import com.sun.net.httpserver.HttpServer;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNotificationManager;

/** Push messages delivered to the manifest's FCM service and MiPush receiver. */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {
    private Context context;
    private ShadowNotificationManager notifications;
    /**
     * Collects every event map handed to the Flutter listener, in arrival order, so a test can
     * read the first forwarded event at index 0, the second at index 1, and so on.
     */
    private final List<Map<String, Object>> toFlutter = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        notifications = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
        // The listener is a static field and a Kotlin function type, so it is replaced before each
        // test and must return Unit.
        MessageDispatcher.flutterListener = event -> {
            toFlutter.add(event);
            return kotlin.Unit.INSTANCE;
        };
    }

    @After
    public void tearDown() {
        // Cleared so that a listener left over from one test cannot record events during a later
        // one.
        MessageDispatcher.flutterListener = null;
    }

    /**
     * Arguments alternate key and value, so fcm("type", "x") puts the single extra type=x on the
     * intent; an odd count throws ArrayIndexOutOfBoundsException when keyValues[i + 1] is read.
     */
    private void fcm(String... keyValues) {
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT");
        for (int i = 0; i < keyValues.length; i += 2) {
            intent.putExtra(keyValues[i], keyValues[i + 1]);
        }
        // startCommand hands the intent to the service through onStartCommand, the same entry
        // point the system uses for a MESSAGING_EVENT.
        Robolectric.buildService(X2FirebaseMessagingService.class, intent).create().startCommand(0, 1);
    }

    private void miPush(String action, String extraKey, java.io.Serializable extra) {
        // setClass makes the broadcast explicit, so only X2MiPushReceiver receives it.
        Intent intent = new Intent(action).setClass(context, X2MiPushReceiver.class).putExtra(extraKey, extra);
        context.sendBroadcast(intent);
        // onReceive runs on the main looper, and idling it lets the receiver finish before the
        // test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Notification incomingCall(String callId) {
        // Incoming-call notifications are looked up with the call id as tag and the fixed id 4200.
        return notifications.getNotification(callId, 4200);
    }

    @Test
    public void fcmCallInviteThenCancel() throws Exception {
        fcm("type", "call_invite", "call_id", "c1", "caller_name", "Anna", "chat_id", "5", "is_video", "true", "google.message_id", "g1");
        Notification invite = incomingCall("c1");
        assertNotNull(invite);
        assertEquals("incoming_calls_v8", invite.getChannelId());
        assertEquals("Anna", invite.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(2, invite.actions.length);
        assertEquals("call_invite", toFlutter.get(0).get("type"));
        // The nested data map records which transport delivered the message.
        assertEquals("fcm", ((Map<?, ?>) toFlutter.get(0).get("data")).get("delivery_source"));

        fcm("type", "call_cancel", "call_id", "c1");
        assertNull(incomingCall("c1"));
        assertEquals("call_cancel", toFlutter.get(1).get("type"));
        // A cancel also issues a startService intent whose action asks the call foreground service
        // to stop.
        Intent stop = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("com.callenix.app.ACTION_CALL_FG_STOP", stop.getAction());
    }

    @Test
    public void fcmChatMessageIsShownOnceAndReceipted() throws Exception {
        List<String> receipts = Collections.synchronizedList(new ArrayList<>());
        CountDownLatch received = new CountDownLatch(1);
        // Port 0 makes the OS pick a free port, and the handler records method, path and
        // Authorization header as a single string per request.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            receipts.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " " + exchange.getRequestHeaders().getFirst("Authorization"));
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
            received.countDown();
        });
        server.start();
        try {
            // The session's base URL points at the local server, so the delivery receipt for the
            // chat message is sent there.
            new SessionStore(context).upsertSession("AB12CD", PushSessionsTest.jwt("{\"linked_user_id\":42}"), null,
                    "http://127.0.0.1:" + server.getAddress().getPort() + "/api/", "dev-1", null, "active");
            String token = new SessionStore(context).getAuthToken();

            fcm("type", "chat_message", "chat_id", "5", "message_id", "m1", "sender_id", "7", "sender_name", "Boris", "text", " hi ");
            // A chat notification uses the tag chat:default and the chat id as its numeric id, so
            // chat_id 5 gives id 5.
            Notification chat = notifications.getNotification("chat:default", 5);
            assertNotNull(chat);
            assertEquals("chat_messages_direct_v7", chat.getChannelId());
            NotificationCompat.MessagingStyle style = NotificationCompat.MessagingStyle.extractMessagingStyleFromNotification(chat);
            // The padded text " hi " is shown trimmed.
            assertEquals("hi", style.getMessages().get(0).getText().toString());
            assertEquals("Boris", style.getMessages().get(0).getPerson().getName().toString());
            // The receipt is sent asynchronously, so the test waits for the latch instead of
            // checking at once.
            assertTrue(received.await(10, TimeUnit.SECONDS));
            assertEquals("POST /api/chat/5/messages/m1/delivered Bearer " + token, receipts.get(0));

            fcm("type", "chat_message", "chat_id", "5", "message_id", "m1", "sender_id", "7", "sender_name", "Boris", "text", " hi ");
            // The pause gives a second receipt time to arrive if one were sent; a size of 1 then
            // shows that a repeated message id is not receipted again.
            Thread.sleep(300);
            assertEquals(1, receipts.size());
            style = NotificationCompat.MessagingStyle.extractMessagingStyleFromNotification(notifications.getNotification("chat:default", 5));
            // The repeated message is also not appended to the conversation a second time.
            assertEquals(1, style.getMessages().size());

            // A read status from another device clears the chat.
            fcm("type", "chat_message_updated", "chat_id", "5", "status", "read", "message_id", "m2");
            assertNull(notifications.getNotification("chat:default", 5));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void fcmEmptyUnknownAndSelfMessagesPostNothing() {
        // A message with no extras at all.
        fcm();
        fcm("type", "promo", "chat_id", "5", "message_id", "p1");
        // With linked user 42 stored, a chat message whose sender_id is 42 counts as the user's
        // own.
        new SessionStore(context).upsertSession("AB12CD", PushSessionsTest.jwt("{\"linked_user_id\":42}"), null, "http://127.0.0.1:9", null, null, "active");
        fcm("type", "chat_message", "chat_id", "5", "message_id", "m9", "sender_id", "42", "text", "mine");
        // This message has no sender_id and a text in bracketed call-entry form.
        fcm("type", "chat_message", "chat_id", "5", "message_id", "m10", "text", "[call: 0:42]");
        assertEquals(0, notifications.size());
        // None of the four messages may be posted or forwarded.
        assertTrue(toFlutter.isEmpty());
    }

    @Test
    public void miPushPassThroughReachesTheSameHandler() {
        MiPushMessage json = new MiPushMessage();
        json.setPassThrough(1);
        // The pass-through JSON carries chat_id as a number rather than a string.
        json.setContent("{\"type\":\"call_invite\",\"call_id\":\"m7\",\"caller_name\":\"Vera\",\"chat_id\":9}");
        miPush("com.xiaomi.mipush.RECEIVE_MESSAGE", "key_message", json);
        assertEquals("Vera", incomingCall("m7").extras.getString(Notification.EXTRA_TITLE));

        MiPushMessage arrived = new MiPushMessage();
        arrived.setExtra(Collections.singletonMap("call_id", "m7"));
        java.util.HashMap<String, String> cancel = new java.util.HashMap<>();
        cancel.put("type", "call_cancel");
        cancel.put("call_id", "m7");
        arrived.setExtra(cancel);
        // MESSAGE_ARRIVED carries its data in the extra map rather than the content, and its
        // cancel removes the invite posted through the pass-through path.
        miPush("com.xiaomi.mipush.MESSAGE_ARRIVED", "key_message", arrived);
        assertNull(incomingCall("m7"));

        MiPushMessage text = new MiPushMessage();
        text.setPassThrough(1);
        // Content that is not JSON still reaches the shared handler and is treated as a chat
        // message.
        text.setContent("hello there");
        // Clearing the log first keeps entries from earlier steps from satisfying the check.
        ShadowLog.clear();
        miPush("com.xiaomi.mipush.RECEIVE_MESSAGE", "key_message", text);
        boolean plain = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FcmNotificationHandler")) {
            plain |= item.msg.contains("type=chat_message");
        }
        assertTrue(plain);
    }

    @Test
    public void miPushRegistrationIsStored() {
        MiPushCommandMessage ok = new MiPushCommandMessage();
        ok.setCommand("register");
        ok.setCommandArguments(Arrays.asList("reg-0123456789abcdef-xyz"));
        // The command result succeeds with the default result code, and its first argument is
        // stored as the registration id.
        miPush("com.xiaomi.mipush.ERROR", "key_command", ok);
        SharedPreferences prefs = context.getSharedPreferences("callenix_mipush", 0);
        assertEquals("reg-0123456789abcdef-xyz", prefs.getString("mi_push_reg_id", null));

        MiPushCommandMessage failed = new MiPushCommandMessage();
        failed.setCommand("register");
        // A non-zero result code marks the registration as failed.
        failed.setResultCode(70000001L);
        failed.setReason("network");
        miPush("com.xiaomi.mipush.ERROR", "key_command", failed);
        assertEquals("code=70000001 reason=network", prefs.getString("mi_push_register_error", null));
        // A failed registration writes only the error key and leaves the earlier id in place.
        assertEquals("reg-0123456789abcdef-xyz", prefs.getString("mi_push_reg_id", null));
    }

    @Test
    public void contactsCacheNamesTheCaller() {
        // commit writes synchronously, so the cache is already stored when the invite is handled.
        context.getSharedPreferences("FlutterSharedPreferences", 0).edit().putString("flutter.contacts_cache",
                "[{\"id\":\"ZX81QP\",\"display_name\":\"Мама\",\"avatar_url\":\"https://cdn.example/a.png\",\"user_id\":77}]").commit();
        // The lower-case caller_slot_id still matches the upper-case cache id, and the cache name
        // replaces the generic caller_name.
        fcm("type", "call_invite", "call_id", "c9", "caller_name", "user", "caller_slot_id", "zx81qp", "caller_id", "77");
        Notification invite = incomingCall("c9");
        assertEquals("Мама", invite.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("https://cdn.example/a.png", invite.extras.getString("caller_avatar_url"));
        assertEquals("contacts_cache", invite.extras.getString("avatar_source"));
    }
}
