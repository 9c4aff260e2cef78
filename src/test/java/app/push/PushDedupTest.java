/*
 * Covers three duplicate guards for push events. EventDedup orders the events of one call by
 * epoch, then by sequence, within a scope. RecentKeyFilter remembers keys in shared preferences
 * for a short or a long window. FcmDeduplicator keeps handled message keys, with their times, as a
 * JSON object in shared preferences.
 */
package app.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.dedup.EventDedup;
import app.dedup.RecentKeyFilter;
import app.notification.FcmDeduplicator;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Event ordering and the dedup windows. */
@RunWith(RobolectricTestRunner.class)
public class PushDedupTest {

    @Test
    public void eventOrderDecisions() {
        EventDedup order = new EventDedup(RuntimeEnvironment.getApplication());
        // The first event seen for a call in a scope is applied.
        assertEquals("apply", order.decide("S1", "c1", "call_invite", "10", 1).reason);
        assertEquals("older_seq", order.decide("S1", "c1", "call_cancel", "10", 0).reason);
        // Same epoch and sequence with a different type is refused, and the reason names the type
        // already recorded.
        EventDedup.Decision sameSeq = order.decide("S1", "c1", "call_cancel", "10", 1);
        assertFalse(sameSeq.shouldApply);
        assertEquals("same_seq_different_type:call_invite", sameSeq.reason);
        // Sequence 2 is newer, so this upper-case type is applied.
        assertEquals("apply", order.decide("S1", "c1", "CALL_CANCEL", "10", 2).reason);
        // Epochs compare as numbers: as text "9" would sort after "10", yet it is treated as
        // older, and it loses despite sequence 5 because the epoch is checked first.
        assertEquals("older_epoch", order.decide("S1", "c1", "call_invite", "9", 5).reason);
        // A higher epoch wins even with sequence 0 and is reported as a switch.
        assertEquals("epoch_switched", order.decide("S1", "c1", "call_invite", "11", 0).reason);
        // Another scope keeps its own order; missing fields skip ordering.
        assertEquals("apply", order.decide("S2", "c1", "call_invite", "1", 0).reason);
        assertEquals("missing_epoch_or_seq", order.decide("S1", "c1", "call_invite", null, 3).reason);
    }

    @Test
    public void recentKeysWindows() {
        Context context = RuntimeEnvironment.getApplication();
        RecentKeyFilter filter = new RecentKeyFilter(context);
        // The first sighting returns true and stores the key; a second one within the window
        // returns false.
        assertTrue(filter.markIfNew(RecentKeyFilter.SHORT_WINDOW_MS, "call_invite:S1:c1"));
        assertFalse(filter.markIfNew(RecentKeyFilter.SHORT_WINDOW_MS, "call_invite:S1:c1"));
        // A new filter (new process) still sees the stored key within the window.
        assertFalse(new RecentKeyFilter(context).markIfNew(RecentKeyFilter.LONG_WINDOW_MS, "call_invite:S1:c1"));
        // Past the window the key is new again.
        long old = System.currentTimeMillis() - RecentKeyFilter.SHORT_WINDOW_MS - 1000;
        // Stored keys carry a d_ prefix in the dedup preferences file; backdating this one to a
        // second beyond the short window makes it expire.
        context.getSharedPreferences("callenix_dedup_v1", 0).edit().putLong("d_fcm_msg:9", old).commit();
        assertTrue(new RecentKeyFilter(context).markIfNew(RecentKeyFilter.SHORT_WINDOW_MS, "fcm_msg:9"));
    }

    @Test
    public void fcmHandledKeysLastEightSeconds() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Map<String, String> data = new HashMap<>();
        data.put("chat_id", "5");
        data.put("message_id", "m1");
        // The key is the event type and the message_id joined by a colon; without a message_id
        // there is no key.
        String key = FcmDeduplicator.extractMessageId("chat_message", data);
        assertEquals("chat_message:m1", key);
        assertNull(FcmDeduplicator.extractMessageId("chat_message", new HashMap<>()));
        assertFalse(FcmDeduplicator.wasHandled(context, key));
        FcmDeduplicator.markHandled(context, key);
        assertTrue(FcmDeduplicator.wasHandled(context, key));
        // Backdated by 9 s, past the 8 s lifetime, so the entry no longer counts as handled.
        String stale = "{\"chat_message:m1\":" + (System.currentTimeMillis() - 9000) + "}";
        context.getSharedPreferences("FlutterSharedPreferences", 0).edit().putString("flutter.fcm_handled_keys", stale).commit();
        assertFalse(FcmDeduplicator.wasHandled(context, key));
        // Only the newest 40 keys are kept.
        for (int i = 0; i < 45; i++) {
            FcmDeduplicator.markHandled(context, "k" + i);
        }
        String stored = context.getSharedPreferences("FlutterSharedPreferences", 0).getString("flutter.fcm_handled_keys", null);
        assertEquals(40, new org.json.JSONObject(stored).length());
    }
}
