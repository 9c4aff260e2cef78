package app.call.audio;

import android.content.Context;
import android.util.Log;

import app.notification.FcmNotificationHandler;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Hands a pushed data message to FcmNotificationHandler and forwards what it marks for Flutter
 * ({type, data}) to the running app through {@link #flutterListener}, which MainActivity sets.
 */
public final class MessageDispatcher {
    public static volatile Function1<? super Map<String, Object>, Unit> flutterListener;

    public final Context context;

    public MessageDispatcher(Context context) {
        this.context = context.getApplicationContext();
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
