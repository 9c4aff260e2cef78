/*
 * Posts call notifications through CallNotificationHandler under Robolectric and fires their
 * action PendingIntents, so each action takes the same route as a tap. The broadcast is queued on
 * the main looper, which the test idles, and the receiver reports to the static
 * CallActions.listener. The checks cover removal of the notification, the state kept about the
 * active incoming call, and the call-screen activity that is started. They also cover the delayed
 * launch that follows an incoming call while the app is in the background.
 */
package app.push;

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

import app.calls.notify.CallNotificationHandler;

import com.callenix.app.notifications.actions.CallActions;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

/** The incoming-call notification's answer and decline actions, delivered by the OS to the manifest receivers. */
@RunWith(RobolectricTestRunner.class)
public class PushCallActionsTest {

    /**
     * The listener is static, so clearing it keeps one test's recorder from receiving another
     * test's events.
     */
    @After
    public void tearDown() {
        CallActions.listener = null;
    }

    @Test
    public void answerAndDeclineReachTheReceivers() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ShadowNotificationManager notifications = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
        List<CallActions.CallActionEvent> actions = new ArrayList<>();
        // Records each action event; the lambda returns Unit because the listener is a Kotlin
        // function type.
        CallActions.listener = event -> {
            actions.add(event);
            return kotlin.Unit.INSTANCE;
        };
        CallNotificationHandler handler = new CallNotificationHandler(context);
        // Incoming video call c2 for chat 6 with a JSON payload, posted with the call id as tag
        // and notification id 4200.
        handler.showIncomingCall("c2", "Ivan", "12", 6, true, "{\"call_id\":\"c2\"}", null, "initials");
        assertEquals(Integer.valueOf(6), CallNotificationHandler.activeIncomingChatId);
        Notification invite = notifications.getNotification("c2", 4200);
        assertNotNull(invite.fullScreenIntent);
        // The second action is answer; sending its intent only queues the broadcast, so the looper
        // must be idled before its effects are checked.
        invite.actions[1].actionIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        // Answering cancels the notification, clears the active chat id, marks the call as handled
        // locally, and opens the call screen with answer set and the payload passed on unchanged.
        assertNull(notifications.getNotification("c2", 4200));
        assertNull(CallNotificationHandler.activeIncomingChatId);
        assertTrue(CallActions.INSTANCE.isAnsweredOrOpenedLocally("c2"));
        Intent screen = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.callenix.app.ACTION_OPEN_CALL_SCREEN", screen.getAction());
        assertTrue(screen.getBooleanExtra("answer", false));
        assertEquals("{\"call_id\":\"c2\"}", screen.getStringExtra("call_data"));
        assertEquals("answer", actions.get(0).action);

        handler.showIncomingCall("c3", "Ivan", "12", 8, false, null, null, "initials");
        // The first action is decline; it also removes the notification but does not mark the call
        // as answered.
        notifications.getNotification("c3", 4200).actions[0].actionIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(notifications.getNotification("c3", 4200));
        assertEquals("decline", actions.get(1).action);
        assertFalse(CallActions.INSTANCE.isAnsweredOrOpenedLocally("c3"));
    }

    @Test
    public void missedAndOngoingCallNotifications() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        List<CallActions.CallActionEvent> actions = new ArrayList<>();
        CallActions.listener = event -> {
            actions.add(event);
            return kotlin.Unit.INSTANCE;
        };
        CallNotificationHandler handler = new CallNotificationHandler(context);
        // Missed video call, posted as id 4202 tagged by call id, on the missed_calls channel with
        // a video-call title.
        handler.showMissedCall("c4", "Anna", null, 3, true, app.call.audio.CallTerminalKind.MISSED);
        Notification missed = shadowOf(nm).getNotification("c4", 4202);
        assertEquals("missed_calls", missed.getChannelId());
        assertEquals("Пропущенный видеозвонок", missed.extras.getString(Notification.EXTRA_TITLE));

        // The handler builds this notification but does not post it, so the test posts it under id
        // 4201 with no tag.
        Notification ongoing = handler.buildOngoingCallNotification("c5", "Anna", 3, false, true, false, "connected", true, false);
        nm.notify(4201, ongoing);
        // The actions trace as mute first and decline second; both carry the call id, and decline
        // also cancels the untagged 4201 notification.
        ongoing.actions[0].actionIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("mute", actions.get(0).action);
        assertEquals("c5", actions.get(0).callId);
        ongoing.actions[1].actionIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("decline", actions.get(1).action);
        assertNull(shadowOf(nm).getNotification(null, 4201));
    }

    @Test
    public void callScreenIsStartedAgainWhileRingingAndNotResumedAfterThreeSeconds() {
        Context context = RuntimeEnvironment.getApplication();
        // Setting up and then pausing the main activity puts the app in the background before the
        // call arrives.
        org.robolectric.Robolectric.buildActivity(com.callenix.app.MainActivity.class).setup().pause(); // in the background
        CallNotificationHandler handler = new CallNotificationHandler(context);
        handler.showIncomingCall("c9", "Olga", "3", 4, true, "{\"delivery_source\":\"fcm\"}", null, "initials");
        // At 2.9 s nothing has started; the next 200 ms cross the 3 s mark, when the handler
        // starts the call screen itself with the retry launch reason.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2900));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        Intent retry = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("c9", retry.getStringExtra("call_id"));
        assertEquals("oem_lockscreen_retry_3s", retry.getStringExtra("launch_reason"));
        // It opens the same video call, with the same payload, as the full-screen intent.
        assertTrue(retry.getBooleanExtra("with_video", false));
        assertEquals("{\"delivery_source\":\"fcm\"}", retry.getStringExtra("call_data"));
        // A call that stopped ringing before the 3 s is left alone.
        handler.showIncomingCall("c10", "Olga", "3", 4, false, null, null, "initials");
        // Cancelling before 3 s stops the pending retry, so no activity starts even after 4 s.
        handler.cancelIncomingCall("c10", "declined_local");
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
