/*
 * Looks up an avatar URL or display name in the contact list that the Flutter side keeps in its
 * "FlutterSharedPreferences" store as JSON arrays, one per account key. loadContactsCache picks a
 * single cache by trying keys in priority order. Each find method loads it afresh on every lookup,
 * scans it from the start, and returns the first matching entry that has a non-blank value. A read
 * or parse error ends in null and is not thrown.
 */
package app.call.audio;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.auth.SessionStore;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Читает кеш контактов из SharedPreferences Flutter.
 */
public final class ContactCacheReader {

     /**
      * The LinkedHashSet keeps insertion order and drops duplicates, so an account that is both
      * selfId and an active session is tried once. For example, selfId " ab12 " becomes key
      * "flutter.contacts_cache_AB12". A blank per-account value moves on to the next key.
      * Malformed JSON under an earlier key throws into the catch and returns null, with no
      * fall-through. A blank bundle-level value also fails to parse and yields null.
      */
     public static JSONArray loadContactsCache(Context context, String selfId) {
        try {
            SharedPreferences prefs = context.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE);
            SessionStore sessions = new SessionStore(context);
            List<String> activeKeys = new ArrayList<>();
            for (SessionStore.SessionEntry s : sessions.activeSessions()) {
                String k = normalizeKey(s.slotId);
                if (k != null) activeKeys.add(k);
            }
            List<String> inactiveKeys = new ArrayList<>();
            for (SessionStore.SessionEntry s : sessions.loadSessions()) {
                String k = normalizeKey(s.slotId);
                if (k != null) inactiveKeys.add(k);
            }

            // Priority:
            // 0) cache of the given account    -> flutter.contacts_cache_<SELFID>
            // 1) active session caches
            // 2) stored session caches
            // 3) bundle-level fallback cache (last resort)
            java.util.LinkedHashSet<String> tryKeys = new java.util.LinkedHashSet<>();
            String k0 = normalizeKey(selfId);
            if (k0 != null) tryKeys.add(k0);
            tryKeys.addAll(activeKeys);
            tryKeys.addAll(inactiveKeys);

            for (String k : tryKeys) {
                String json = prefs.getString("flutter.contacts_cache_" + k, null);
                if (json != null && !StringsKt.isBlank(json)) return new JSONArray(json);
            }

            String json = prefs.getString("flutter.contacts_cache", null);
            if (json != null) {
                return new JSONArray(json);
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Trims, and returns null for null or whitespace-only input. For example, "  " gives null and
     * " x " gives "x".
     */
    public static String trimToNull(String s) {
        String t = s != null ? StringsKt.trim(s).toString() : null;
        return t == null || t.length() == 0 ? null : t;
    }

    /**
     * Same as trimToNull but upper-cases with Locale.ROOT, so keys do not depend on the device
     * locale. For example, " ab-1 " becomes "AB-1".
     */
    public static String normalizeKey(String s) {
        String t = s != null ? StringsKt.trim(s).toString() : null;
        t = t == null ? null : t.toUpperCase(java.util.Locale.ROOT);
        return t == null || t.length() == 0 ? null : t;
    }

    /** Находит avatar_url в кэше контактов по id. */
    public static String findAvatarUrlById(Context context, String id, String selfId) {
        // Ids match case-insensitively because both sides are upper-cased. They are not trimmed.
        // An entry with the right id but no avatar does not end the scan, so a later entry with
        // the same id can still supply one. "avatar_url" is tried before "avatarUrl".
        Intrinsics.checkNotNullParameter(context, "context");
        if (id == null || StringsKt.isBlank(id)) return null;
        try {
            JSONArray arr = loadContactsCache(context, selfId);
            if (arr == null) return null;
            String needle = id.toUpperCase(java.util.Locale.ROOT);
            for (int i = 0, n = arr.length(); i < n; i++) {
                JSONObject o = arr.getJSONObject(i);
                String oid = o.optString("id", "");
                if (!oid.toUpperCase(java.util.Locale.ROOT).equals(needle)) continue;
                String a = trimToNull(o.optString("avatar_url", ""));
                if (a != null) return a;
                a = trimToNull(o.optString("avatarUrl", ""));
                if (a != null) return a;
            }
        } catch (Exception e) {
        }
        return null;
    }

    /** Находит avatar_url в кэше контактов по числовому id (linked_user_id или user_id). */
    public static String findAvatarUrlByUserId(Context context, String userId, String selfId) {
        // The text is trimmed and parsed to an int, so " 42 " matches 42 and "abc" returns null.
        // An entry matches when either linked_user_id or user_id equals it. Missing fields default
        // to Integer.MIN_VALUE, which only an input of "-2147483648" would equal.
        Intrinsics.checkNotNullParameter(context, "context");
        if (userId == null) return null;
        String t = StringsKt.trim(userId).toString();
        if (t == null) return null;
        Integer uid = StringsKt.toIntOrNull(t);
        if (uid == null) return null;
        final int target = uid;
        try {
            JSONArray arr = loadContactsCache(context, selfId);
            if (arr == null) return null;
            for (int i = 0, n = arr.length(); i < n; i++) {
                JSONObject o = arr.getJSONObject(i);
                int linkedUserId = o.optInt("linked_user_id", Integer.MIN_VALUE);
                int accountUserId = o.optInt("user_id", Integer.MIN_VALUE);
                if (linkedUserId != target && accountUserId != target) continue;
                String a = trimToNull(o.optString("avatar_url", ""));
                if (a != null) return a;
                a = trimToNull(o.optString("avatarUrl", ""));
                if (a != null) return a;
            }
        } catch (Exception e) {
        }
        return null;
    }

    /** Находит display_name в кэше контактов по id. */
    public static String findDisplayNameById(Context context, String id, String selfId) {
        // Only "display_name" is read here. The camel-case variant that findDisplayNameByUserId
        // also accepts is not.
        Intrinsics.checkNotNullParameter(context, "context");
        if (id == null || StringsKt.isBlank(id)) return null;
        try {
            JSONArray arr = loadContactsCache(context, selfId);
            if (arr == null) return null;
            String needle = id.toUpperCase(java.util.Locale.ROOT);
            for (int i = 0, n = arr.length(); i < n; i++) {
                JSONObject o = arr.getJSONObject(i);
                String oid = o.optString("id", "");
                if (!oid.toUpperCase(java.util.Locale.ROOT).equals(needle)) continue;
                String name = trimToNull(o.optString("display_name", ""));
                if (name != null) return name;
            }
        } catch (Exception e) {
        }
        return null;
    }

    /** Находит display_name в кэше контактов по числовому id (linked_user_id или user_id). */
    public static String findDisplayNameByUserId(Context context, Integer userId, String selfId) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Unboxing happens before the try, so a null userId throws NullPointerException to the
        // caller. Zero and negative ids return null without reading the cache.
        int uid = userId;
        if (uid <= 0) return null;
        try {
            JSONArray arr = loadContactsCache(context, selfId);
            if (arr == null) return null;
            for (int i = 0, n = arr.length(); i < n; i++) {
                JSONObject o = arr.getJSONObject(i);
                int linkedUserId = o.optInt("linked_user_id", Integer.MIN_VALUE);
                int accountUserId = o.optInt("user_id", Integer.MIN_VALUE);
                if (linkedUserId != uid && accountUserId != uid) continue;
                String name = trimToNull(o.optString("display_name", ""));
                if (name != null) return name;
                // Used only when "display_name" is missing or blank on the same entry.
                name = trimToNull(o.optString("displayName", ""));
                if (name != null) return name;
            }
        } catch (Exception e) {
        }
        return null;
    }
}
