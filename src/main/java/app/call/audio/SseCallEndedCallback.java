/*
 * Forwards a call_ended event from one slot's SSE connection to the dispatcher's
 * callEndedCallback, which has the same CallEndedHandler type as callAnsweredElsewhereCallback.
 * The event is dropped, with a debug log naming the slot and generation, unless the dispatcher is
 * in ORCHESTRATOR mode and still on the generation captured here.
 */
package app.call.audio;

import android.util.Log;

import app.auth.SessionStore;
import app.audio2.CallEndedHandler;
import com.google.gson.JsonObject;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SseCallEndedCallback implements Function1 {
    /**
     * Compared by value with currentGeneration on every event. Only an exact match lets an event
     * through.
     */
    public final long generation;
    public final MessageDispatcher orchestrator;
    public final SessionStore.SessionEntry eventFields;
    public final String slot;

    public SseCallEndedCallback(MessageDispatcher messageDispatcher, long generation, String slot, SessionStore.SessionEntry sessionEntry) {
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
        JsonObject jsonPayload = (JsonObject) argument;
        // Events from a superseded connection or outside orchestrator mode are dropped
        if (messageDispatcher.mode != MessageDispatcher.OrchestratorMode.ORCHESTRATOR || generation != messageDispatcher.currentGeneration) {
            Log.d("NotificationOrchestrator", "\u23ed\ufe0f Late onCallEnded ignored [slot=" + slot + " gen=" + generation + "]");
            return Unit.INSTANCE;
        }
        // buildPayload merges the session entry captured for this slot into the event, so the
        // handler gets both in one JSON string.
        String payload = MessageDispatcher.buildPayload(jsonPayload, sessionEntry).toString();
        Log.i("NotificationOrchestrator", "\ud83d\udcf5 SSE call_ended \u2192 Flutter [slot=" + slot + "]: " + payload);
        CallEndedHandler callEndedHandler = messageDispatcher.callEndedCallback;
        if (callEndedHandler != null) {
            callEndedHandler.invoke(payload);
        }
        return Unit.INSTANCE;
    }
}
