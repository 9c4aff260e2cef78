/*
 * Forwards a call_answered_elsewhere event from one slot's SSE connection to the dispatcher's
 * callAnsweredElsewhereCallback. The captured generation and the dispatcher's mode are checked
 * first. An event that passes is merged with the captured session entry through
 * MessageDispatcher.buildPayload, logged, and passed on as a JSON string.
 */
package app.call.audio;

import android.util.Log;

import app.auth.SessionStore;
import app.audio2.CallEndedHandler;
import com.google.gson.JsonObject;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SseCallAnsweredElsewhereCallback implements Function1 {
    /**
     * Generation of the connection when this callback was built. A callback holding 3 ignores
     * every event once currentGeneration becomes 4.
     */
    public final long generation;
    public final MessageDispatcher orchestrator;
    public final SessionStore.SessionEntry eventFields;
    public final String slot;

    public SseCallAnsweredElsewhereCallback(MessageDispatcher messageDispatcher, long generation, String slot, SessionStore.SessionEntry sessionEntry) {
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
            Log.d("NotificationOrchestrator", "\u23ed\ufe0f Late onCallAnsweredElsewhere ignored [slot=" + slot + " gen=" + generation + "]");
            return Unit.INSTANCE;
        }
        String payload = MessageDispatcher.buildPayload(jsonPayload, sessionEntry).toString();
        Log.i("NotificationOrchestrator", "\ud83d\udcf1 SSE call_answered_elsewhere \u2192 Flutter [slot=" + slot + "]: " + payload);
        // Read once into a local, so the null check and the call see the same handler. With no
        // handler registered, the event is only logged.
        CallEndedHandler callEndedHandler = messageDispatcher.callAnsweredElsewhereCallback;
        if (callEndedHandler != null) {
            callEndedHandler.invoke(payload);
        }
        return Unit.INSTANCE;
    }
}
