/*
 * Reports a lost SSE connection for one slot to the dispatcher's disconnectedCallback, passing
 * only the error's message text. Unlike the event callbacks, it builds no JSON payload and holds
 * no session entry.
 */
package app.call.audio;

import android.util.Log;

import app.webview.DisconnectListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SseDisconnectedCallback implements Function1 {
    public final long generation;
    public final MessageDispatcher orchestrator;
    public final String slot;

    public SseDisconnectedCallback(MessageDispatcher messageDispatcher, long generation, String slot) {
        this.orchestrator = messageDispatcher;
        this.generation = generation;
        this.slot = slot;
    }

    @Override
    public final Object invoke(Object argument) {
        MessageDispatcher messageDispatcher = this.orchestrator;
        long generation = this.generation;
        String slot = this.slot;
        // The error may be null. Log.w accepts a null throwable, and in that case the listener
        // receives null instead of a message.
        Throwable error = (Throwable) argument;
        // Events from a superseded connection or outside orchestrator mode are dropped
        if (messageDispatcher.mode != MessageDispatcher.OrchestratorMode.ORCHESTRATOR || generation != messageDispatcher.currentGeneration) {
            Log.d("NotificationOrchestrator", "\u23ed\ufe0f Late onDisconnected ignored [slot=" + slot + " gen=" + generation + "]");
            return Unit.INSTANCE;
        }
        Log.w("NotificationOrchestrator", "\u26a0\ufe0f SSE disconnected via orchestrator [slot=" + slot + "]", error);
        DisconnectListener disconnectListener = messageDispatcher.disconnectedCallback;
        if (disconnectListener != null) {
            // Only getMessage() is forwarded, so the exception type and stack trace reach the log
            // but not the listener. The listener can also receive null for an exception that has
            // no message.
            disconnectListener.invoke(error != null ? error.getMessage() : null);
        }
        return Unit.INSTANCE;
    }
}
