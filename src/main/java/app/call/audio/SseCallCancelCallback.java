/*
 * Forwards a call_cancel event from one slot's SSE connection to the dispatcher's
 * callCancelCallback. Mode and generation are compared with the dispatcher's values at the time of
 * each event, not at construction, so a callback that was valid when built can later drop
 * everything.
 */
package app.call.audio;

import android.util.Log;

import app.auth.SessionStore;
import com.google.gson.JsonObject;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import listeners.CallCancelListener;

public final class SseCallCancelCallback implements Function1 {
    public final long generation;
    public final MessageDispatcher orchestrator;
    public final SessionStore.SessionEntry eventFields;
    public final String slot;

    public SseCallCancelCallback(MessageDispatcher messageDispatcher, long generation, String slot, SessionStore.SessionEntry sessionEntry) {
        this.orchestrator = messageDispatcher;
        this.generation = generation;
        this.slot = slot;
        this.eventFields = sessionEntry;
    }

    @Override
    public final Object invoke(Object argument) {
        MessageDispatcher messageDispatcher = this.orchestrator;
        long generation = this.generation;
        String slot = this.slot;
        SessionStore.SessionEntry sessionEntry = this.eventFields;
        // The cast runs before the guard, so an argument that is not a JsonObject throws
        // ClassCastException even when the event would have been dropped.
        JsonObject jsonPayload = (JsonObject) argument;
        // Events from a superseded connection or outside orchestrator mode are dropped
        if (messageDispatcher.mode != MessageDispatcher.OrchestratorMode.ORCHESTRATOR || generation != messageDispatcher.currentGeneration) {
            Log.d("NotificationOrchestrator", "\u23ed\ufe0f Late onCallCancel ignored [slot=" + slot + " gen=" + generation + "]");
            return Unit.INSTANCE;
        }
        // buildPayload combines the event JSON with the session entry captured for this slot. Its
        // string form is sent on, and nothing is sent when callCancelCallback is null.
        String payload = MessageDispatcher.buildPayload(jsonPayload, sessionEntry).toString();
        Log.i("NotificationOrchestrator", "\ud83d\udcf5 SSE call_cancel \u2192 Flutter [slot=" + slot + "]: " + payload);
        CallCancelListener callCancelListener = messageDispatcher.callCancelCallback;
        if (callCancelListener != null) {
            callCancelListener.invoke(payload);
        }
        return Unit.INSTANCE;
    }
}
