package app.call.audio;

import android.content.Context;
import android.util.Log;

import app.audio2.CallDeclinedHandler;
import app.audio2.CallEndedHandler;
import app.auth.SessionStore;
import app.calls.notify.CallNotificationHandler;
import app.calls.notify.ChatNotifier;
import app.notification.FcmNotificationHandler;
import app.notifications.sse.CallCancelHandler;
import app.notifications.sse.SseNotificationHandler;
import app.notifications.sse.SseServiceProvider;
import app.webview.CallInviteListener;
import app.webview.DisconnectListener;
import app.webview.RuntimeActionListener;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import listeners.CallCancelListener;
import listeners.RuntimePolicyListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Hands a pushed data message to FcmNotificationHandler and forwards what it marks for Flutter
 * ({type, data}) to the running app through {@link #flutterListener}, which MainActivity sets.
 * While the app runs it is also the orchestrator of the app's own SSE streams ({@link #start}): one
 * handler per active session, whose events reach the callbacks MainActivity sets, each tagged with
 * the generation it was started in so that events of a stopped run are dropped.
 */
public final class MessageDispatcher {
    public static volatile Function1<? super Map<String, Object>, Unit> flutterListener;

    public enum OrchestratorMode { IDLE, ORCHESTRATOR }

    public final Context context;
    /** The session store of the running orchestration, opened by start. */
    public SessionStore sessionStore;
    public final Map<String, SseNotificationHandler> sseHandlers = new ConcurrentHashMap<>();
    public volatile OrchestratorMode mode = OrchestratorMode.IDLE;
    public volatile long currentGeneration;
    public SseServiceProvider connectedCallback;
    public DisconnectListener disconnectedCallback;
    public CallInviteListener callInviteCallback;
    public CallCancelListener callCancelCallback;
    public CallEndedHandler callEndedCallback;
    public CallEndedHandler callAnsweredElsewhereCallback;
    public CallDeclinedHandler callDeclinedElsewhereCallback;
    public RuntimeActionListener runtimeActionCallback;
    public RuntimePolicyListener runtimePolicyChangedCallback;
    public CallCancelHandler sessionRevokedCallback;

    public MessageDispatcher(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The event with the session's recipient slot and user id added where it has none. */
    public static JsonObject buildPayload(JsonObject event, SessionStore.SessionEntry entry) {
        JsonObject payload = event.deepCopy();
        if (entry != null) {
            if (!payload.has("recipient_slot_id")) {
                payload.addProperty("recipient_slot_id", entry.slotId);
            }
            if (!payload.has("recipient_user_id") && entry.linkedUserId != null) {
                payload.addProperty("recipient_user_id", entry.linkedUserId);
            }
        }
        return payload;
    }

    /** Opens one stream per active session; a running orchestration is replaced. */
    @SuppressWarnings("unchecked")
    public final synchronized void start() {
        stop();
        mode = OrchestratorMode.ORCHESTRATOR;
        long generation = ++currentGeneration;
        sessionStore = new SessionStore(context);
        for (SessionStore.SessionEntry entry : sessionStore.activeSessions()) {
            String slot = entry.slotId;
            SseNotificationHandler handler = new SseNotificationHandler(context, new ChatNotifier(context), new CallNotificationHandler(context), entry);
            handler.onConnect(new SseConnectedCallback(this, generation, slot));
            handler.onError(new SseDisconnectedCallback(this, generation, slot));
            handler.onCallInvite(new SseCallInviteCallback(this, generation, slot, entry));
            handler.onCallCancel(new SseCallCancelCallback(this, generation, slot, entry));
            handler.onCallEnded(new SseCallEndedCallback(this, generation, slot, entry));
            handler.onCallAnsweredElsewhere(new SseCallAnsweredElsewhereCallback(this, generation, slot, entry));
            handler.onCallDeclinedElsewhere(new SseCallDeclinedElsewhereCallback(this, generation, slot, entry));
            handler.onSessionRevoked(new SseSessionRevokedCallback(this, generation, slot, entry));
            handler.setOnRuntimeAction(new SseRuntimeActionCallback(this, generation, slot, entry));
            handler.setOnConnectionStateChanged(new SseRuntimePolicyChangedCallback(this, generation, slot, entry));
            sseHandlers.put(slot, handler);
            handler.connect();
        }
        Log.i("NotificationOrchestrator", "started gen=" + generation + " with " + sseHandlers.size() + " stream(s)");
    }

    /** Closes the streams; events still in flight belong to an old generation and are dropped. */
    public final synchronized void stop() {
        mode = OrchestratorMode.IDLE;
        currentGeneration++;
        for (SseNotificationHandler handler : sseHandlers.values()) {
            handler.disconnect();
        }
        sseHandlers.clear();
    }

    public final void dispatch(Map<String, String> data) {
        FcmNotificationHandler.FcmResult result = new FcmNotificationHandler(this.context, null, null, 6).handleFcmData(data);
        if (!(result instanceof FcmNotificationHandler.FcmResult.ForwardToFlutter)) {
            return;
        }
        FcmNotificationHandler.FcmResult.ForwardToFlutter forward = (FcmNotificationHandler.FcmResult.ForwardToFlutter) result;
        Function1<? super Map<String, Object>, Unit> listener = flutterListener;
        if (listener == null) {
            Log.d("NotificationOrchestrator", "App not running, " + forward.type + " stays native");
            return;
        }
        Map<String, Object> event = new HashMap<>();
        event.put("type", forward.type);
        event.put("data", new HashMap<>(forward.data));
        listener.invoke(event);
    }
}
