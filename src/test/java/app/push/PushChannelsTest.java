/*
 * Checks NotificationChannelSetup.createChannels. It deletes an older incoming-call channel and
 * creates the current incoming, chat, missed-call and ongoing-call channels. The newest incoming
 * channel gets maximum importance, and the direct-chat channel gets a four-value vibration
 * pattern.
 */
package app.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import app.call.audio.NotificationChannelSetup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The channels the push path creates before each dispatch. */
@RunWith(RobolectricTestRunner.class)
public class PushChannelsTest {

    @Test
    public void currentChannelsStayAndLegacyOnesGo() {
        Context context = RuntimeEnvironment.getApplication();
        NotificationManager nm = context.getSystemService(NotificationManager.class);
        // Creating the v6 channel first gives createChannels a legacy channel to delete, which the
        // next assertion observes.
        nm.createNotificationChannel(new NotificationChannel("incoming_calls_v6", "old", NotificationManager.IMPORTANCE_HIGH));
        NotificationChannelSetup.createChannels(context);
        assertNull(nm.getNotificationChannel("incoming_calls_v6"));
        // The v7 incoming channel stays alongside v8.
        assertNotNull(nm.getNotificationChannel("incoming_calls_v7"));
        NotificationChannel incoming = nm.getNotificationChannel("incoming_calls_v8");
        assertEquals(NotificationManager.IMPORTANCE_MAX, incoming.getImportance());
        NotificationChannel chat = nm.getNotificationChannel("chat_messages_direct_v7");
        // The direct-chat channel carries a vibration pattern of four values.
        assertEquals(4, chat.getVibrationPattern().length);
        assertNotNull(nm.getNotificationChannel("missed_calls"));
        assertNotNull(nm.getNotificationChannel("ongoing_call_v2"));
    }
}
