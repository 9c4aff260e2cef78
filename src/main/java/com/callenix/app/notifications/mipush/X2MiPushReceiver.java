/*
 * Receives MiPush SDK callbacks and feeds push payloads into the app's existing FCM notification
 * handling. Pass-through messages have their content parsed from JSON into a string map. Content
 * that is not JSON is wrapped as a chat_message whose body is the raw text. Notification messages
 * that arrive forward their extra map directly. Both paths build a new FcmNotificationHandler per
 * message and log, rather than rethrow, any failure. Registration and generic command results
 * share handleCommandResult, which records either the registration ID or the error text in the
 * callenix_mipush preferences.
 */
package com.callenix.app.notifications.mipush;

import app.bridge.LogHelper;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import app.notification.FcmNotificationHandler;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.Pair;
import kotlin.text.StringsKt;

public final class X2MiPushReceiver extends PushMessageReceiver {
    @Override
    public final void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        handleCommandResult(context, message);
    }

    @Override
    public final void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        // A null content is treated as empty so that the length log and the blank check below
        // cannot throw.
        String content = message.getContent();
        if (content == null) {
            content = "";
        }
        Log.i("X2MiPushReceiver", "onReceivePassThroughMessage size=" + content.length());
        Map<String, String> data;
        // Blank content yields an empty map, which the isEmpty check below turns into an early
        // return without calling the handler.
        if (StringsKt.isBlank(content)) {
            data = MapsKt.emptyMap();
        } else {
            try {
                // Flatten the JSON payload into string values, as the FCM handler expects.
                JSONObject json = new JSONObject(content);
                int length = json.length();
                data = new HashMap<>(length);
                Iterator<String> it = json.keys();
                while (it.hasNext()) {
                    String k = it.next();
                    // Every value is turned into its string form, so {"type":"call","n":3} becomes
                    // type→"call" and n→"3", and a nested object or array becomes its JSON text.
                    Object vObj = json.opt(k);
                    if (vObj == null) {
                        continue;
                    }
                    data.put(k, vObj.toString());
                }
            } catch (Throwable th) {
                Log.w("X2MiPushReceiver",
                        "Failed to parse MiPush payload as JSON, treating as plain text: " + th.getMessage());
                // Any parse failure falls back to a one-entry chat message, so content hello
                // becomes {type=chat_message, body=hello} and plain-text pushes still reach the
                // handler.
                data = MapsKt.mapOf(new Pair<>("type", "chat_message"), new Pair<>("body", content));
            }
        }
        if (data.isEmpty()) {
            Log.w("X2MiPushReceiver", "Empty data payload, skipping");
            return;
        }
        try {
            Context applicationContext = context.getApplicationContext();
            // The handler is built on the application context rather than the receiver's context,
            // and a fresh one is made for each message.
            FcmNotificationHandler handler = new FcmNotificationHandler(applicationContext, null, null, 14);
            FcmNotificationHandler.FcmResult result = handler.handleFcmData(data);
            Log.d("X2MiPushReceiver", "Bridged to FcmNotificationHandler → result=" + result + ", type=" + data.get("type"));
        } catch (Throwable t) {
            Log.e("X2MiPushReceiver", "Failed to bridge MiPush to FcmNotificationHandler", t);
        }
    }

    @Override
    public final void onNotificationMessageClicked(Context context, MiPushMessage message) {
        Log.i("X2MiPushReceiver", "onNotificationMessageClicked id=" + message.getMessageId());
    }

    @Override
    public final void onNotificationMessageArrived(Context context, MiPushMessage message) {
        Log.i("X2MiPushReceiver", "onNotificationMessageArrived title=" + message.getTitle());
        Map extra = message.getExtra();
        // An absent or empty extra map means there is nothing to bridge, so the handler is not
        // created.
        if (extra == null || extra.isEmpty()) {
            return;
        }

        // The handler receives its own HashMap copy rather than the message's extra map.
        Map<String, String> data = new HashMap<>(extra);
        try {
            Context applicationContext = context.getApplicationContext();
            FcmNotificationHandler handler = new FcmNotificationHandler(applicationContext, null, null, 14);
            handler.handleFcmData(data);
        } catch (Throwable th) {
            LogHelper.log("Failed to handle notification message extra: ", th.getMessage(), "X2MiPushReceiver");
        }
    }

    @Override
    public final void onCommandResult(Context context, MiPushCommandMessage message) {
        handleCommandResult(context, message);
    }

    /**
     * For a register command, the first command argument is taken as the registration ID. Success
     * requires result code 0 and a non-blank ID; the ID is then stored and any earlier error is
     * removed. Any other outcome stores the code and reason as the error and leaves a previously
     * saved ID in place.
     */
    public static void handleCommandResult(Context context, MiPushCommandMessage message) {
        String cmd = message.getCommand();
        if (cmd == null) {
            return;
        }
        List<String> args = message.getCommandArguments();
        // A null or empty argument list leaves region null, which sends a register result to the
        // failure branch even when the code is 0.
        String region = args != null ? CollectionsKt.firstOrNull(args) : null;
        if ("register".equals(cmd)) {
            Context appContext = context.getApplicationContext();
            if (message.getResultCode() == 0 && region != null && !StringsKt.isBlank(region)) {
                // Only the first 16 characters of the ID are written to the log.
                Log.i("X2MiPushReceiver", "✅ MiPush register success, regId=" + StringsKt.take(region, 16) + "...");
                // Mode 0 is MODE_PRIVATE, and apply writes to disk asynchronously.
                SharedPreferences.Editor edit = appContext.getSharedPreferences("callenix_mipush", 0).edit();
                edit.putString("mi_push_reg_id", region);
                edit.remove("mi_push_register_error");
                edit.apply();
            } else {
                String errMsg = "code=" + message.getResultCode() + " reason=" + message.getReason();
                Log.e("X2MiPushReceiver", "❌ MiPush register failed: " + errMsg);
                SharedPreferences.Editor edit2 = appContext.getSharedPreferences("callenix_mipush", 0).edit();
                edit2.putString("mi_push_register_error", errMsg);
                edit2.apply();
            }
        } else {
            // Commands other than register are only logged; nothing is persisted for them.
            Log.d("X2MiPushReceiver", "MiPush command result: " + cmd + ", code=" + message.getResultCode());
        }
    }
}
