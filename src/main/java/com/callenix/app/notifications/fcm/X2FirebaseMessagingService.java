/*
 * Handles incoming Firebase Cloud Messaging data messages for calls and chat, building on the
 * Flutter Firebase messaging service. A message whose trimmed "type" is in handledTypes is checked
 * against FcmDeduplicator with a key derived from the type and data, marked handled, logged and
 * passed to MessageDispatcher once notification channels exist. Messages with empty data or an
 * unlisted type are dropped without calling the superclass. Any throwable is logged through
 * LogHelper and swallowed. Token refreshes defer to the superclass and are then logged.
 */
package com.callenix.app.notifications.fcm;

import android.content.Context;
import android.util.Log;

import com.google.firebase.messaging.RemoteMessage;

import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingService;

import java.util.Map;
import java.util.Set;

import kotlin.collections.SetsKt;
import kotlin.text.StringsKt;

import app.notification.FcmDeduplicator;

import app.call.audio.MessageDispatcher;
import app.call.audio.NotificationChannelSetup;

import app.bridge.LogHelper;

public final class X2FirebaseMessagingService extends FlutterFirebaseMessagingService {
    /**
     * These are the only message types processed; anything else is silently ignored.
     */
    public static final Set<String> handledTypes = SetsKt.setOf("call_invite", "call_cancel", "call_ended", "call_answered_elsewhere", "call_declined_elsewhere", "chat_message", "chat_mention", "chat_message_updated");

    @Override
    public final void onMessageReceived(RemoteMessage message) {
        String str;
        try {
            Map<String, String> data = message.getData();
            if (!data.isEmpty()) {
                String rawType = data.get("type");
                if (rawType != null) {
                    str = StringsKt.trim(rawType).toString();
                } else {
                    str = null;
                }
                // A missing type becomes the empty string, which is not in handledTypes, so the
                // message is ignored; " call_invite " trims to "call_invite" and is handled.
                if (str == null) {
                    str = "";
                }
                if (handledTypes.contains(str)) {
                    // With a null key there is no duplicate check and nothing is marked, so the
                    // same message can be dispatched each time it arrives.
                    String handledKey = FcmDeduplicator.extractMessageId(str, data);
                    if (handledKey != null) {
                        Context applicationContext = getApplicationContext();
                        if (FcmDeduplicator.wasHandled(applicationContext, handledKey)) {
                            Log.i("X2FirebaseMessagingService", "\ud83d\udd01 FCM service: duplicate " + str + " ignored by handled-key");
                            return;
                        }
                    }
                    // The key is marked before dispatch, so if dispatch throws, a redelivery with
                    // the same key is still dropped as a duplicate.
                    if (handledKey != null) {
                        Context applicationContext2 = getApplicationContext();
                        FcmDeduplicator.markHandled(applicationContext2, handledKey);
                    }
                    // A system notification payload is either the notification object or "gcm.notification." / "gcm.n." data keys
                    boolean hasSystemNotification = message.getNotification() != null;
                    // Data keys are scanned only when there is no notification object; the prefix
                    // match is case-sensitive.
                    if (!hasSystemNotification) {
                        for (String key : data.keySet()) {
                            if (StringsKt.startsWith(key, "gcm.notification.", false) || StringsKt.startsWith(key, "gcm.n.", false)) {
                                hasSystemNotification = true;
                                break;
                            }
                        }
                    }
                    // This flag only affects logging; chat messages are dispatched the same way
                    // with or without a system payload.
                    if (hasSystemNotification && (str.equals("chat_message") || str.equals("chat_mention"))) {
                        Log.i("X2FirebaseMessagingService", "\ud83d\udcec FCM service: " + str + " contains system notification payload, but native path stays authoritative");
                    }
                    Log.i("X2FirebaseMessagingService", "\ud83d\udcec FCM service: type=" + str + ", call_id=" + data.get("call_id") + ", chat_id=" + data.get("chat_id"));
                    Context applicationContext3 = getApplicationContext();
                    MessageDispatcher messageDispatcher = new MessageDispatcher(applicationContext3);
                    // Channels are created before dispatch so that any notification the dispatcher
                    // posts has its channel in place.
                    NotificationChannelSetup.createChannels(applicationContext3);
                    messageDispatcher.dispatch(data);
                }
            }
        } catch (Throwable th2) {
            LogHelper.log("onMessageReceived failed: ", th2.getMessage(), "X2FirebaseMessagingService");
        }
    }

    @Override
    public final void onNewToken(String token) {
        // The superclass is called first so the Flutter plugin's own token handling still happens.
        super.onNewToken(token);
        Log.i("X2FirebaseMessagingService", "\ud83d\udd11 FCM token refreshed");
    }
}
