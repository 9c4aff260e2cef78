/*
 * Handles a session_revoked event for one slot. After the usual generation and mode guard, it
 * marks the slot's session as revoked in the dispatcher's sessionStore, removes and disconnects
 * that slot's SSE handler, and finally passes the built payload to sessionRevokedCallback. The
 * listener is called last, after the local state has already changed.
 */
package app.call.audio;

import android.util.Log;

import app.auth.SessionStore;
import app.notifications.sse.CallCancelHandler;
import app.notifications.sse.SseNotificationHandler;
import com.google.gson.JsonObject;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SseSessionRevokedCallback implements Function1 {
    public final long generation;
    public final MessageDispatcher orchestrator;
    public final SessionStore.SessionEntry eventFields;
    public final String slot;

    public SseSessionRevokedCallback(MessageDispatcher messageDispatcher, long generation, String slot, SessionStore.SessionEntry sessionEntry) {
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
            Log.d("NotificationOrchestrator", "\u23ed\ufe0f Late onSessionRevoked ignored [slot=" + slot + " gen=" + generation + "]");
            return Unit.INSTANCE;
        }
        String payload = MessageDispatcher.buildPayload(jsonPayload, sessionEntry).toString();
        Log.w("NotificationOrchestrator", "\ud83d\udeab SSE session_revoked \u2192 Flutter [slot=" + slot + "]: " + payload);
        // The revoked state is stored under the slot before the handler is removed, so it is
        // recorded even if disconnecting throws.
        messageDispatcher.sessionStore.updateSessionState(slot, "revoked");
        // remove returns null when no handler is registered for the slot, for example after an
        // earlier revoke already removed it. disconnect therefore runs at most once for each map
        // entry.
        SseNotificationHandler removedHandler = messageDispatcher.sseHandlers.remove(slot);
        if (removedHandler != null) {
            removedHandler.disconnect();
        }
        // The listener is called even when no handler was found to disconnect.
        CallCancelHandler callCancelHandler = messageDispatcher.sessionRevokedCallback;
        if (callCancelHandler != null) {
            callCancelHandler.invoke(payload);
        }
        return Unit.INSTANCE;
    }
}
