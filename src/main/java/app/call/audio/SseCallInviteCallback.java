/*
 * Forwards a call_invite event from one slot's SSE connection to the dispatcher's
 * callInviteCallback as a JSON string. It is bound to one generation, so invites that arrive after
 * the dispatcher moves to a newer generation, or leaves ORCHESTRATOR mode, never reach the
 * listener.
 */
package app.call.audio;

import android.util.Log;

import app.auth.SessionStore;
import app.webview.CallInviteListener;
import com.google.gson.JsonObject;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SseCallInviteCallback implements Function1 {
    public final long generation;
    public final MessageDispatcher orchestrator;
    public final SessionStore.SessionEntry eventFields;
    public final String slot;

    public SseCallInviteCallback(MessageDispatcher messageDispatcher, long generation, String slot, SessionStore.SessionEntry sessionEntry) {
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
        // A null argument passes the cast and is handed to buildPayload; what happens then depends
        // on that method.
        JsonObject jsonPayload = (JsonObject) argument;
        // Events from a superseded connection or outside orchestrator mode are dropped
        if (messageDispatcher.mode != MessageDispatcher.OrchestratorMode.ORCHESTRATOR || generation != messageDispatcher.currentGeneration) {
            Log.d("NotificationOrchestrator", "\u23ed\ufe0f Late onCallInvite ignored [slot=" + slot + " gen=" + generation + "]");
            return Unit.INSTANCE;
        }
        String payload = MessageDispatcher.buildPayload(jsonPayload, sessionEntry).toString();
        Log.i("NotificationOrchestrator", "\ud83d\udcde SSE call_invite \u2192 Flutter [slot=" + slot + "]: " + payload);
        // callInviteCallback may be null, and then the invite is logged and dropped with no other
        // effect.
        CallInviteListener callInviteListener = messageDispatcher.callInviteCallback;
        if (callInviteListener != null) {
            callInviteListener.invoke(payload);
        }
        return Unit.INSTANCE;
    }
}
