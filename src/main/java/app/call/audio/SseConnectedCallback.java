/*
 * Reports that one slot's SSE connection is up by calling the dispatcher's connectedCallback with
 * no arguments. It takes no event payload and no session entry, only the dispatcher, the slot and
 * the generation of the connection it belongs to.
 */
package app.call.audio;

import android.util.Log;

import app.notifications.sse.SseServiceProvider;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SseConnectedCallback implements Function0 {
    public final long generation;
    public final MessageDispatcher orchestrator;
    public final String slot;

    public SseConnectedCallback(MessageDispatcher messageDispatcher, long generation, String slot) {
        this.orchestrator = messageDispatcher;
        this.generation = generation;
        this.slot = slot;
    }

    @Override
    public final Object invoke() {
        MessageDispatcher messageDispatcher = this.orchestrator;
        long generation = this.generation;
        // A connect from an older generation is ignored, so a superseded connection cannot signal
        // connected in place of the current one.
        String slot = this.slot;
        // Events from a superseded connection or outside orchestrator mode are dropped
        if (messageDispatcher.mode != MessageDispatcher.OrchestratorMode.ORCHESTRATOR || generation != messageDispatcher.currentGeneration) {
            Log.d("NotificationOrchestrator", "\u23ed\ufe0f Late onConnected ignored [slot=" + slot + " gen=" + generation + "]");
            return Unit.INSTANCE;
        }
        Log.i("NotificationOrchestrator", "\u2705 SSE connected via orchestrator [slot=" + slot + "]");
        // Nothing is called when connectedCallback is null.
        SseServiceProvider sseServiceProvider = messageDispatcher.connectedCallback;
        if (sseServiceProvider != null) {
            sseServiceProvider.invoke();
        }
        return Unit.INSTANCE;
    }
}
