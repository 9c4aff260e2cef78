/*
 * Checks, one at a time, the rules the call jobs rest on: CallStateTracker's phase normalization
 * and its pruning of old incoming-call times, and how CallForegroundService reacts to task removal
 * and to an action it does not know.
 */
package app.calls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.callalert.CallStateTracker;

import com.callenix.app.notifications.calls.CallForegroundService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

/** Rules the call jobs rest on: phase names, the tracker's five-minute window, task removal and unknown actions. */
@RunWith(RobolectricTestRunner.class)
public class CallsRulesTest {

    @Test
    public void phasesAreNormalizedAndOldEntriesPruned() {
        // Input is trimmed and case-folded. A name outside the known set, such as ringingout,
        // becomes unknown.
        assertEquals("connected", CallStateTracker.normalizePhase(" Connected "));
        assertEquals("unknown", CallStateTracker.normalizePhase("ringingout"));
        CallStateTracker.incomingTimes.put("old", 699_999L);
        CallStateTracker.incomingTimes.put("edge", 700_000L);
        // Pruning at 1,000,000 ms with a 300,000 ms window keeps entries from 700,000 on. So
        // 699,999 is dropped, while 700,000 at the edge survives.
        CallStateTracker.prune(1_000_000L);
        assertFalse(CallStateTracker.incomingTimes.containsKey("old"));
        assertTrue(CallStateTracker.incomingTimes.containsKey("edge"));
    }

    /**
     * Starts call k-1 with only an id and a phase, without caller or chat extras.
     */
    private ServiceController<CallForegroundService> start(String phase) {
        Intent intent = new Intent("com.callenix.app.ACTION_CALL_FG_START").putExtra("call_id", "k-1").putExtra("phase", phase);
        return Robolectric.buildService(CallForegroundService.class, intent).create().startCommand(0, 1);
    }

    @Test
    public void removingTheTaskStopsOnlyAnInactiveCall() {
        ServiceController<CallForegroundService> active = start("connected");
        // After the task is removed, a connected call keeps running, while a ringingin one stops
        // itself.
        active.get().onTaskRemoved(new Intent());
        assertFalse(shadowOf(active.get()).isStoppedBySelf());
        ServiceController<CallForegroundService> ringing = start("ringingin");
        ringing.get().onTaskRemoved(new Intent());
        assertTrue(shadowOf(ringing.get()).isStoppedBySelf());
    }

    @Test
    public void anUnknownActionStopsTheService() {
        ServiceController<CallForegroundService> controller = start("connected");
        // An unrecognised action stops the service and clears callActive, even with a connected
        // call running.
        controller.withIntent(new Intent("com.callenix.app.SOMETHING")).startCommand(0, 2);
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
        assertFalse(CallForegroundService.callActive);
    }
}
