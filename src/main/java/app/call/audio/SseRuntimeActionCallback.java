/*
 * Forwards a client_runtime_action event from one slot's SSE connection to the dispatcher's
 * runtimeActionCallback. The event must come from the dispatcher's current generation while it is
 * in ORCHESTRATOR mode. It is then combined with the slot's captured session entry by
 * buildPayload, logged at info level and passed on as a string.
 */
package app.call.audio;

import android.util.Log;

import app.auth.SessionStore;
import app.webview.RuntimeActionListener;
import com.google.gson.JsonObject;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SseRuntimeActionCallback implements Function1 {
    /**
     * Set once at construction. It is the dispatcher's currentGeneration that moves, so a change
     * there decides when this callback stops passing events through.
     */
    public final long generation;
    public final MessageDispatcher orchestrator;
    public final SessionStore.SessionEntry eventFields;
    public final String slot;

    public SseRuntimeActionCallback(MessageDispatcher messageDispatcher, long generation, String slot, SessionStore.SessionEntry sessionEntry) {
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
            Log.d("NotificationOrchestrator", "\u23ed\ufe0f Late onRuntimeAction ignored [slot=" + slot + " gen=" + generation + "]");
            return Unit.INSTANCE;
        }
        String payload = MessageDispatcher.buildPayload(jsonPayload, sessionEntry).toString();
        Log.i("NotificationOrchestrator", "\ud83d\udef0\ufe0f SSE client_runtime_action \u2192 Flutter [slot=" + slot + "]: " + payload);
        // With no runtimeActionCallback registered, the action is logged and discarded; nothing is
        // kept for a listener set later.
        RuntimeActionListener runtimeActionListener = messageDispatcher.runtimeActionCallback;
        if (runtimeActionListener != null) {
            runtimeActionListener.invoke(payload);
        }
        return Unit.INSTANCE;
    }
}
