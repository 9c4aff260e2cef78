/*
 * Stores handled-message keys, each with the millisecond time it was marked, as one JSON object in
 * a single Flutter shared-preferences string. extractMessageId builds the key from the payload.
 * markHandled writes or refreshes a key and trims the object to 40 entries. wasHandled reports
 * whether a key was marked within the last 8 seconds. Both store paths swallow every failure, so a
 * broken store reads as nothing handled.
 */
package app.notification;

import app.bridge.LogHelper;

import android.content.Context;
import android.content.SharedPreferences;


import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Keeps the keys of recently handled FCM messages with their timestamps in
 * Flutter's shared preferences, so a message seen again shortly after can be skipped.
 */
public final class FcmDeduplicator {

    private static final String PREFS = "FlutterSharedPreferences";
    /**
     * The flutter. prefix matches how Flutter's shared_preferences plugin names its keys in this
     * file.
     */
    private static final String KEY = "flutter.fcm_handled_keys";
    private static final long TTL_MS = 8_000;
    private static final int MAX_ENTRIES = 40;
    private static final String EMPTY = "{}";

    /**
     * Tries message ids first, then chat, call and transport ids. Any value that is not a String
     * throws ClassCastException, as nothing here catches it. No id, or a blank one,
     * gives null.
     */
    public static String extractMessageId(String platformPrefix, Map data) {
        String id = (String) data.get("message_id");
        if (id == null) id = (String) data.get("messageId");
        if (id == null) id = (String) data.get("chat_id");
        if (id == null) id = (String) data.get("chatId");
        if (id == null) id = (String) data.get("call_id");
        if (id == null) id = (String) data.get("callId");
        if (id == null) id = (String) data.get("google.message_id");
        if (id == null) id = (String) data.get("gcm.message_id");
        if (id == null || StringsKt.isBlank(id)) return null;
        // Example: prefix android with message_id 42 gives android:42; with no message ids,
        // chat_id 7 gives android:7.
        return platformPrefix + ":" + id;
    }

    public static boolean wasHandled(Context context, String markKey) {
        Intrinsics.checkNotNullParameter(context, "context");
        try {
            SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            String json = sp.getString(KEY, EMPTY);
            if (json == null) json = EMPTY;
            JSONObject obj;
            // Unparseable stored JSON is treated as empty, so nothing counts as handled.
            try { obj = new JSONObject(json); } catch (Throwable ignored) { obj = new JSONObject(); }
            long ts = obj.optLong(markKey, 0L);
            // Boundary example: a key marked at 1000 ms and checked at 9000 gives 8000 and true,
            // but at 9001 gives false; a missing key reads as 0 and gives false.
            return ts > 0 && (System.currentTimeMillis() - ts) <= TTL_MS;
        } catch (Throwable ignored) {
            return false;
        }
    }
    public static void markHandled(Context context, String markKey) {
        try {
            SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            String json = sp.getString(KEY, EMPTY);
            if (json == null) json = EMPTY;

            JSONObject obj;
            // Unparseable stored JSON is dropped, so the commit below leaves only the new key.
            try { obj = new JSONObject(json); } catch (Throwable ignored) { obj = new JSONObject(); }

            // Marking an existing key overwrites its time, restarting its 8-second window.
            obj.put(markKey, System.currentTimeMillis());

            if (obj.length() > MAX_ENTRIES) {
                List<Pair<String, Long>> entries = new ArrayList<>();
                Iterator<String> keys = obj.keys();
                while (keys.hasNext()) {
                    String k = keys.next();
                    // Non-numeric values read as 0, so they sort first and are removed first.
                    Long ts = obj.optLong(k, 0L);
                    entries.add(new Pair<>(k, ts));
                }
                if (entries.size() > 1) {
                    CollectionsKt.sortWith(entries, new Comparator<Pair<String, Long>>() {
                        @Override
                        public int compare(Pair<String, Long> a, Pair<String, Long> b) {
                            return ComparisonsKt.compareValues(a.getSecond(), b.getSecond());
                        }
                    });
                }
                // Drop the oldest entries beyond the limit
                int removeCount = entries.size() - MAX_ENTRIES;
                // Example: 41 entries give removeCount 1, so only the single oldest timestamp
                // goes.
                List<Pair<String, Long>> toRemove = CollectionsKt.take(entries, removeCount);
                for (Pair<String, Long> e : toRemove) {
                    obj.remove(e.getFirst());
                }
            }

            // commit writes synchronously, so the value is on disk before this method returns.
            sp.edit().putString(KEY, obj.toString()).commit();
        } catch (Throwable t) {
            LogHelper.log("Failed to mark handled FCM: ", t.getMessage(), "FcmHandledStore");
        }
    }
}
