/*
 * Keeps a list of login sessions, each keyed by an uppercase slot id, as a JSON array in one
 * SharedPreferences store, alongside flat legacy keys that mirror the current session. The store
 * is encrypted when the AndroidX security library works and plain otherwise. loadSessions is the
 * single read path: it parses the array, normalizes URLs and states, builds an entry from the flat
 * keys when the list is empty, and returns entries newest first with one per slot. upsertSession,
 * removeSession and updateSessionState load the whole list, change it and pass it to saveSessions,
 * which sorts and dedupes again before writing; upsertSession and removeSession then call
 * syncLegacyPrefs so the flat keys follow currentSession. Static helpers decode the JWT payload to
 * pull slot and user ids out of tokens.
 */
package app.auth;

import app.accessibility.ExtractorLoader;
import app.accessibility.WebViewChannelHandler;
import app.bridge.LogHelper;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Base64;
import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKeys;

public final class SessionStore {
    private static final String KEY_AUTH_TOKEN = "auth_token";
    private static final String KEY_REFRESH_TOKEN = "refresh_token";
    private static final String KEY_API_BASE_URL = "api_base_url";
    private static final String KEY_DEVICE_ID = "device_id";
    private static final String KEY_SESSIONS = "sessions_v2";
    private static final String KEY_CURRENT_SLOT_ID = "current_slot_id";
    /**
     * Compared in normalizeApiBaseUrl against the URL's host after trimming and Locale.ROOT
     * lowercasing; a match causes the host to be replaced.
     */
    public static final Set<String> redirectHosts = SetsKt.setOf(new String[]{"203.0.113.1", "203.0.113.2", "203.0.113.3", "203.0.113.4"});
    /**
     * Either the encrypted store or the plain fallback, chosen once in the constructor; every read
     * and write in this class goes through it, both the JSON session list and the flat legacy
     * keys.
     */
    public final SharedPreferences prefs;

    public SessionStore(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences encrypted = null;
        try {
            // Creates the AES-256-GCM master key in the Android keystore when it does not exist
            // yet and returns its alias either way.
            String masterKeyAlias = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC);
            Intrinsics.checkNotNullExpressionValue(masterKeyAlias, "getOrCreate(...)");
            SharedPreferences encryptedPrefs = EncryptedSharedPreferences.create("callenix_session_encrypted_v1", masterKeyAlias, context.getApplicationContext(), EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV, EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
            encrypted = encryptedPrefs;
        } catch (Throwable th) {
            // Any failure in key or store creation, not only missing support, leaves encrypted
            // null so the plain file is used below.
            LogHelper.log("EncryptedSharedPreferences unavailable, using plain: ", th.getMessage(), "SessionStore");
        }

        if (encrypted != null) {
            // Migrate data from old plain prefs to encrypted prefs
            SharedPreferences oldPrefs = context.getApplicationContext().getSharedPreferences("callenix_notifications_session_v1", 0);
            // Migration runs only when the plain file holds something and the encrypted store has
            // neither the session list nor a flat token, so data already in the encrypted store is
            // never overwritten.
            if (!oldPrefs.getAll().isEmpty() && !encrypted.contains(KEY_SESSIONS) && !encrypted.contains(KEY_AUTH_TOKEN)) {
                SharedPreferences.Editor editor = encrypted.edit();
                // Copies only String, Integer, Long, Boolean and Float values; any other type,
                // such as a string set, is dropped.
                for (Map.Entry<String, ?> entry : oldPrefs.getAll().entrySet()) {
                    String k = entry.getKey();
                    Object v = entry.getValue();
                    if (v instanceof String) {
                        editor.putString(k, (String) v);
                    } else if (v instanceof Integer) {
                        editor.putInt(k, ((Number) v).intValue());
                    } else if (v instanceof Long) {
                        editor.putLong(k, ((Number) v).longValue());
                    } else if (v instanceof Boolean) {
                        editor.putBoolean(k, ((Boolean) v).booleanValue());
                    } else if (v instanceof Float) {
                        editor.putFloat(k, ((Number) v).floatValue());
                    }
                }
                editor.apply();
                
                // Emptying the plain file makes the first condition fail on later launches, so the
                // copy happens once.
                oldPrefs.edit().clear().apply();
                Log.i("SessionStore", "Migrated session data to EncryptedSharedPreferences");
            }
        }
        
        SharedPreferences resolvedPrefs = encrypted;
        if (resolvedPrefs == null) {
            // This is the same file the migration reads from, so without encryption the existing
            // plain data stays in use.
            resolvedPrefs = context.getApplicationContext().getSharedPreferences("callenix_notifications_session_v1", 0);
            Intrinsics.checkNotNullExpressionValue(resolvedPrefs, "getSharedPreferences(...)");
        }
        this.prefs = resolvedPrefs;
    }

    /**
     * Returns the second dot-separated segment of a token as a JSONObject, or null when there is
     * no second segment, neither Base64 form decodes, or the text is not a JSON object. It only
     * decodes; the other segments are ignored.
     */
    public static JSONObject decodeJwtPayload(String str) {
        String token = str;
        // Split with limit 0 keeps every segment, so "a.b.c" gives [a, b, c] and index 1 is b; a
        // string with no dot yields one segment and thus null.
        List<String> parts = StringsKt.split(token, new char[]{'.'}, false, 0);
        String str3 = (String) CollectionsKt.getOrNull(parts, 1);
        if (str3 == null) {
            return null;
        }
        byte[] bytes = null;
        Object bytesAttempt = null;
        try {
            bytesAttempt = Base64.decode(str3, 11); // URL_SAFE | NO_WRAP | NO_PADDING
        } catch (Throwable th) {
            bytesAttempt = ResultKt.createFailure(th);
        }
        // ResultKt.createFailure wraps the throwable in a Result.Failure, so this instanceof check
        // tells a thrown decode apart from a byte array.
        if (!(bytesAttempt instanceof Result.Failure)) {
            bytes = (byte[]) bytesAttempt;
        }
        if (bytes == null) {
            // Retry as standard Base64 with the padding restored
            String padded = StringsKt.replace(StringsKt.replace(str3, '-', '+', false), '_', '/', false);
            // Rounds the length up to a multiple of four: a 10-character segment pads to
            // (10+3)/4*4 = 12, adding two '=' signs; a length already divisible by four gets none.
            String paddedWithEquals = StringsKt.padEnd(padded, (padded.length() + 3) / 4 * 4, '=');
            try {
                bytesAttempt = Base64.decode(paddedWithEquals, 0);
            } catch (Throwable th2) {
                bytesAttempt = ResultKt.createFailure(th2);
            }
            if (!(bytesAttempt instanceof Result.Failure)) {
                bytes = (byte[]) bytesAttempt;
            }
        }
        if (bytes == null) {
            return null;
        }
        Object objAttempt = null;
        try {
            // Bytes are read as text with Charsets.UTF_8. A JSON array or scalar payload fails here
            // and yields null.
            JSONObject jsonObj = new JSONObject(new String(bytes, Charsets.UTF_8));
            objAttempt = jsonObj;
        } catch (Throwable th3) {
            objAttempt = ResultKt.createFailure(th3);
        }
        if (!(objAttempt instanceof Result.Failure)) {
            return (JSONObject) objAttempt;
        }
        return null;
    }

    /**
     * Rewrites a base URL whose host is in redirectHosts to the named API host. Any other input,
     * or any exception, returns the input after the first trim step.
     */
    public static String normalizeApiBaseUrl(String base) {
        String baseStr = base;
        String trimmed = StringsKt.trim(baseStr).toString();
        String trimmedBase = trimmed;
        // A blank input comes back as the trimmed empty string without being parsed.
        if (StringsKt.isBlank(trimmedBase)) {
            return trimmedBase;
        } else {
            try {
                Uri uri = Uri.parse(trimmedBase);
                String hostOrEmpty = uri.getHost();
                if (hostOrEmpty != null) {
                    hostOrEmpty = StringsKt.trim(hostOrEmpty).toString();
                    if (hostOrEmpty != null) {
                        java.util.Locale lowerLocale = java.util.Locale.ROOT;
                        String host = hostOrEmpty.toLowerCase(lowerLocale);
                        Intrinsics.checkNotNullExpressionValue(host, "toLowerCase(...)");
                        hostOrEmpty = host;
                    } else {
                        hostOrEmpty = null;
                    }
                } else {
                    hostOrEmpty = null;
                }
                // A URL with no host, such as a relative path, maps to the empty string, which is
                // not in the set, so the trimmed input comes back unchanged.
                String hostLower = hostOrEmpty == null ? "" : hostOrEmpty;
                if (redirectHosts.contains(hostLower)) {
                    // Known raw server addresses are replaced by the named host, keeping the port
                    String authority = "api.messenger.example";
                    // getPort returns -1 when no port is written, so only an explicit port is
                    // carried over; a listed host with port 8443 and path /v1/ becomes the named
                    // host with :8443 and path /v1 once the trailing slash is removed below.
                    if (uri.getPort() > 0) {
                        authority = "api.messenger.example:" + uri.getPort();
                    }
                    Uri.Builder builder = uri.buildUpon();
                    // encodedAuthority replaces host, port and any user info together; scheme,
                    // path, query and fragment are kept.
                    builder.encodedAuthority(authority);
                    Uri updatedUri = builder.build();
                    String updatedUriStr = updatedUri.toString();
                    Intrinsics.checkNotNullExpressionValue(updatedUriStr, "toString(...)");
                    // Only the rewritten form loses a trailing slash; unlisted URLs keep theirs.
                    return StringsKt.removeSuffix(updatedUriStr, "/");
                }
                return trimmedBase;
            } catch (Throwable th) {
                return trimmedBase;
            }
        }
    }

    /**
     * Maps a state to one of three values: after trimming and Locale.ROOT lowercasing, only
     * logged_out and revoked are returned as themselves, and every other input, including blank or
     * unknown text, becomes active. For example " Revoked " returns revoked and "paused" returns
     * active.
     */
    public static String normalizeState(String state) {
        String stateStr = state;
        String lowerCase = StringsKt.trim(stateStr).toString();
        java.util.Locale lowerLocale = java.util.Locale.ROOT;
        lowerCase = lowerCase.toLowerCase(lowerLocale);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        String stateLower = lowerCase;
        // The hashCode switch only narrows the candidates; equals confirms the match, so a
        // different string with a colliding hash still falls through to active.
        switch (stateLower.hashCode()) {
            case -1422950650:
                stateLower.equals("active");
                break;
            case 518669073:
                if (stateLower.equals("logged_out")) return "logged_out";
                break;
            case 1100137118:
                if (stateLower.equals("revoked")) return "revoked";
                break;
        }
        return "active";
    }

    /**
     * Tries the claims in the listed order and returns the first value that becomes a positive
     * int. A claim that is missing, JSON null, zero, negative or unparsable is skipped, and the
     * next key is tried.
     */
    public static Integer extractUserId(String token) {
        String tokenStr = token;
        JSONObject jsonObj = decodeJwtPayload(tokenStr);
        if (jsonObj == null) {
            return null;
        }
        for (String key : CollectionsKt.listOf(new String[]{"linked_user_id", "id", "user_id", "userId"})) {
            if (jsonObj.has(key) && !jsonObj.isNull(key)) {
                Object raw = jsonObj.opt(key);
                Integer result = null;
                if (raw instanceof Number) {
                    // Numbers go through intValue, so 42.9 gives 42; a long outside int range is
                    // narrowed and may become non-positive, in which case it is skipped.
                    result = Integer.valueOf(((Number) raw).intValue());
                } else if (raw instanceof String) {
                    String trimmed = StringsKt.trim((String) raw).toString();
                    // toIntOrNull accepts only an integer literal, so "42" gives 42 while "42.0"
                    // or "abc" gives null.
                    result = StringsKt.toIntOrNull(trimmed);
                }
                int safeRes = result == null ? -1 : result.intValue();
                if (safeRes > 0) {
                    return safeRes;
                }
            }
        }
        return null;
    }

    /**
     * Reads slot_id from the payload, trimmed and uppercased with Locale.ROOT to match the form
     * stored in entries; a missing claim reads as an empty string and so returns null.
     */
    public static String extractSlotId(String token) {
        String tokenStr = token;
        JSONObject jsonObj = decodeJwtPayload(tokenStr);
        if (jsonObj == null) {
            return null;
        }
        String rawStr = jsonObj.optString("slot_id");
        Intrinsics.checkNotNullExpressionValue(rawStr, "optString(...)");
        String trimmed = StringsKt.trim(rawStr).toString();
        java.util.Locale upperLocale = java.util.Locale.ROOT;
        String slotId = trimmed.toUpperCase(upperLocale);
        Intrinsics.checkNotNullExpressionValue(slotId, "toUpperCase(...)");
        return slotId.length() > 0 ? slotId : null;
    }

    /**
     * Keeps only entries whose isUsable holds, in the newest-first order that loadSessions
     * returns.
     */
    public final ArrayList<SessionEntry> activeSessions() {
        ArrayList sessions = loadSessions();
        ArrayList filtered = new ArrayList();
        int size = sessions.size();
        int i = 0;
        while (i < size) {
            Object obj = sessions.get(i);
            i++;
            SessionEntry entry = (SessionEntry) obj;
            if (entry.isUsable()) {
                filtered.add(obj);
            }
        }
        return filtered;
    }

    /**
     * The SessionEntry constructor rejects a null URL, so the flat key is read only when
     * currentSession returns null.
     */
    public final String getApiBaseUrl() {
        SessionEntry current = currentSession();
        if (current != null) {
            String url = current.apiBaseUrl;
            if (url != null) {
                return url;
            }
        }
        return prefs.getString(KEY_API_BASE_URL, null);
    }

    /** The flat legacy device id; callers read the current session's own first. */
    public final String getDeviceId() {
        return prefs.getString(KEY_DEVICE_ID, null);
    }

    /**
     * As with getApiBaseUrl, the flat token is returned only when there is no current session at
     * all.
     */
    public final String getAuthToken() {
        SessionEntry current = currentSession();
        if (current != null) {
            String authToken = current.authToken;
            if (authToken != null) {
                return authToken;
            }
        }
        return prefs.getString(KEY_AUTH_TOKEN, null);
    }

    /**
     * Builds the list fresh from storage on each call; the caller gets a new ArrayList, and
     * changes to it are not stored until they are passed to saveSessions.
     */
    public final ArrayList<SessionEntry> loadSessions() {
        ArrayList sessions = new ArrayList();
        boolean updated = false;
        SharedPreferences prefsObj = this.prefs;
        boolean wasUpdated = false;
        String raw = prefsObj.getString(KEY_SESSIONS, null);

        if (raw != null) {
            if (!StringsKt.isBlank(raw)) {
                try {
                    JSONArray arr = new JSONArray(raw);
                    int size = arr.length();
                    int i = 0;
                    while (i < size) {
                        // optJSONObject returns null for array members that are not objects, so
                        // those are skipped without error.
                        JSONObject item = arr.optJSONObject(i);
                        if (item != null) {
                            String slotId = item.optString("slot_id");
                            Intrinsics.checkNotNullExpressionValue(slotId, "optString(...)");
                            String trimmed = StringsKt.trim(slotId).toString();
                            java.util.Locale upperLocale = java.util.Locale.ROOT;
                            String slotIdUpper = trimmed.toUpperCase(upperLocale);
                            Intrinsics.checkNotNullExpressionValue(slotIdUpper, "toUpperCase(...)");
                            String authToken = item.optString("auth_token");
                            String rawBaseUrl = item.optString("api_base_url");
                            Intrinsics.checkNotNull(rawBaseUrl);
                            String apiBaseUrl = normalizeApiBaseUrl(rawBaseUrl);
                            // An item is dropped unless its uppercased slot, its token and its
                            // normalized URL are all non-blank; a missing key reads as an empty
                            // string through optString.
                            if (!StringsKt.isBlank(slotIdUpper) && !StringsKt.isBlank(authToken) && !StringsKt.isBlank(apiBaseUrl)) {
                                // Marks that normalization rewrote a stored URL, so the list is
                                // written back below in the new form.
                                if (!Intrinsics.areEqual(StringsKt.trim(rawBaseUrl).toString(), apiBaseUrl)) {
                                    updated = true;
                                }
                                int linkedId = item.optInt("linked_user_id", -1);
                                // A missing key and a JSON null both read as the -1 fallback; any
                                // value of zero or less is kept as null.
                                Integer linkedUserId = linkedId > 0 ? Integer.valueOf(linkedId) : null;
                                String stateRaw = item.optString("state", "active");
                                String stateCheck = StringsKt.isBlank(stateRaw) ? "active" : stateRaw;
                                // An entry stored without updated_at is stamped with the load
                                // time, which puts it at the front of the newest-first sort.
                                long updatedAt = item.optLong("updated_at", System.currentTimeMillis());
                                // isNull is checked first so that a JSON null, which saveSessions
                                // writes for absent values, becomes null rather than text; a blank
                                // string also becomes null.
                                String refreshTokenOptional = item.isNull("refresh_token") ? "" : item.optString("refresh_token");
                                String refreshTokenNullable = StringsKt.isBlank(refreshTokenOptional) ? null : refreshTokenOptional;
                                String deviceIdOptional = item.isNull("device_id") ? "" : item.optString("device_id");
                                String deviceIdNullable = StringsKt.isBlank(deviceIdOptional) ? null : deviceIdOptional;
                                String normalizedState = normalizeState(stateCheck);
                                sessions.add(new SessionEntry(slotIdUpper, authToken, refreshTokenNullable, apiBaseUrl, deviceIdNullable, linkedUserId, normalizedState, updatedAt));
                            }
                        }
                        i++;
                    }
                    wasUpdated = updated;
                } catch (Throwable th) {
                    wasUpdated = updated;
                    ResultKt.createFailure(th);
                }
            }
        }

        // When no entry was read, one is built from the flat keys, which needs a non-blank token
        // and base URL. This entry is not written to the list here, because wasUpdated can only be
        // set by the JSON path above.
        if (sessions.isEmpty()) {
            String legacyTokenRaw = prefsObj.getString(KEY_AUTH_TOKEN, null);
            String legacyToken = null;
            if (legacyTokenRaw != null) {
                String trimmed = StringsKt.trim(legacyTokenRaw).toString();
                legacyToken = trimmed;
            }

            String legacyBaseUrlRaw = prefsObj.getString(KEY_API_BASE_URL, null);
            String legacyBaseUrl = null;
            if (legacyBaseUrlRaw != null) {
                String trimmed = StringsKt.trim(legacyBaseUrlRaw).toString();
                legacyBaseUrl = trimmed;
            }

            if (legacyToken != null && !StringsKt.isBlank(legacyToken) && legacyBaseUrl != null && !StringsKt.isBlank(legacyBaseUrl)) {
                String normalizedLegacyBase = normalizeApiBaseUrl(legacyBaseUrl);
                if (!Intrinsics.areEqual(normalizedLegacyBase, legacyBaseUrl)) {
                    // Only the flat URL key is rewritten to the normalized form.
                    prefsObj.edit().putString(KEY_API_BASE_URL, normalizedLegacyBase).apply();
                }
                String extractedSlot = extractSlotId(legacyToken);
                // A token without a slot_id claim is stored under the fixed LEGACY_SLOT id.
                String legacySlot = (extractedSlot != null) ? extractedSlot : "LEGACY_SLOT";
                long now = System.currentTimeMillis();
                String legacyRefreshRaw = prefsObj.getString(KEY_REFRESH_TOKEN, null);
                String legacyDeviceIdRaw = prefsObj.getString(KEY_DEVICE_ID, null);
                Integer linkedUserId = extractUserId(legacyToken);
                sessions.add(new SessionEntry(legacySlot, legacyToken, legacyRefreshRaw, normalizedLegacyBase, legacyDeviceIdRaw, linkedUserId, "active", now));
            }
        }

        // The list is written back only after a URL was normalized and at least one entry exists.
        if (wasUpdated && !sessions.isEmpty()) {
            saveSessions(sessions);
        }

        // UpdatedAtComparator orders newest first and sortedWith is stable, so the dedupe keeps
        // the most recent entry for each slot; on equal times it keeps the earlier list position.
        List sorted = CollectionsKt.sortedWith(sessions, new UpdatedAtComparator<>());
        HashSet seen = new HashSet();
        List deduplicated = new ArrayList();
        Iterator iterator = sorted.iterator();
        while (iterator.hasNext()) {
            Object element = iterator.next();
            SessionEntry entry = (SessionEntry) element;
            // HashSet.add returns false for a slot already seen, which drops the older duplicate.
            if (!seen.add(entry.slotId)) continue;
            deduplicated.add(element);
        }
        return new ArrayList(deduplicated);
    }

    /**
     * Writes the list sorted by UpdatedAtComparator, keeping the first entry per slot.
     */
    public final void saveSessions(ArrayList sessions) {
        try {
            JSONArray array = new JSONArray();
            // Repeats the loadSessions rule, so a caller may pass a list with repeated slots and
            // only the newest entry per slot is written.
            List sorted = CollectionsKt.sortedWith(sessions, new UpdatedAtComparator<>());
            HashSet seen = new HashSet();
            List deduplicated = new ArrayList();

            Iterator iterator = sorted.iterator();
            while (iterator.hasNext()) {
                Object element = iterator.next();
                SessionEntry entry = (SessionEntry) element;
                if (!seen.add(entry.slotId)) continue;
                deduplicated.add(element);
            }

            Iterator finalIterator = deduplicated.iterator();
            while (finalIterator.hasNext()) {
                Object item = finalIterator.next();
                SessionEntry se = (SessionEntry) item;
                JSONObject jsonObj = new JSONObject();
                jsonObj.put("slot_id", se.slotId);
                jsonObj.put("auth_token", se.authToken);
                Object refreshOrNull = se.refreshToken;
                // Absent values are written as JSONObject.NULL; loadSessions reads them back as
                // null through isNull, or as the -1 fallback for linked_user_id.
                if (refreshOrNull == null) {
                    refreshOrNull = JSONObject.NULL;
                }
                jsonObj.put("refresh_token", refreshOrNull);
                jsonObj.put("api_base_url", se.apiBaseUrl);
                Object deviceOrNull = se.deviceId;
                if (deviceOrNull == null) {
                    deviceOrNull = JSONObject.NULL;
                }
                jsonObj.put("device_id", deviceOrNull);
                Object linkedOrNull = se.linkedUserId;
                if (linkedOrNull == null) {
                    linkedOrNull = JSONObject.NULL;
                }
                jsonObj.put("linked_user_id", linkedOrNull);
                // The state passes through normalizeState again, so only active, logged_out or
                // revoked is ever stored.
                jsonObj.put("state", normalizeState(se.state));
                jsonObj.put("updated_at", se.updatedAt);
                array.put(jsonObj);
            }
            // apply writes to disk asynchronously but updates the in-memory map at once, so the
            // next loadSessions in the same process sees the new list.
            prefs.edit().putString(KEY_SESSIONS, array.toString()).apply();
        } catch (Throwable th) {
            // JSONObject.put declares JSONException; sneakyThrow rethrows any failure as it is
            // instead of returning.
            throw sneakyThrow(th);
        }
    }

    /**
     * Chooses the session in four steps: the stored current slot if its entry is usable, then that
     * slot's entry in any state, then the newest usable entry, then the newest entry of any kind.
     * It returns null only when loadSessions yields nothing, and each step reloads the list from
     * storage.
     */
    public final SessionEntry currentSession() {
        String upper;
        String rawSlot = prefs.getString(KEY_CURRENT_SLOT_ID, null);
        String slotId = null;
        if (rawSlot != null) {
            String trimmed = StringsKt.trim(rawSlot).toString();
            java.util.Locale lowerLocale = java.util.Locale.ROOT;
            // Uppercased so that it compares with slot ids, which every write path stores in upper
            // case.
            upper = trimmed.toUpperCase(lowerLocale);
            Intrinsics.checkNotNullExpressionValue(upper, "toUpperCase(...)");
            slotId = upper;
        }

        if (slotId != null && !StringsKt.isBlank(slotId)) {
            ArrayList sessions = loadSessions();
            int size = sessions.size();
            int i = 0;
            SessionEntry match = null;
            findMatch: {
                while (i < size) {
                    Object obj = sessions.get(i);
                    SessionEntry entry = (SessionEntry) obj;
                    if (entry.slotId.equals(slotId) && entry.isUsable()) {
                        match = (SessionEntry) obj;
                        break findMatch;
                    }
                    i++;
                }
            }

            if (match != null) {
                return match;
            }

            // This second pass lets a logged_out or revoked entry still be current when its slot
            // is the selected one.
            Iterator iterator = sessions.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    match = null;
                    break;
                }
                Object obj = iterator.next();
                SessionEntry entry = (SessionEntry) obj;
                if (entry.slotId.equals(slotId)) {
                    match = (SessionEntry) obj;
                    break;
                }
            }

            if (match != null) {
                return match;
            }
        }
        
        // When no slot is stored or no entry has it, the list's own order is used, newest first.
        ArrayList active = activeSessions();
        SessionEntry firstActive = (SessionEntry) CollectionsKt.firstOrNull(active);
        if (firstActive != null) {
            return firstActive;
        }
        ArrayList all = loadSessions();
        SessionEntry firstAll = (SessionEntry) CollectionsKt.firstOrNull(all);
        return firstAll;
    }

    /**
     * Deletes every entry with the slot, writes the rest, and moves the current slot to the newest
     * remaining entry when the removed slot was current. Blank input does nothing; a slot that is
     * not stored still causes the unchanged list to be rewritten.
     */
    public final void removeSession(String slotId) {
        Intrinsics.checkNotNullParameter(slotId, "slotId");
        String slotTrimmed = StringsKt.trim(slotId).toString();
        java.util.Locale upperLocale = java.util.Locale.ROOT;
        String slot = slotTrimmed.toUpperCase(upperLocale);
        Intrinsics.checkNotNullExpressionValue(slot, "toUpperCase(...)");
        if (!StringsKt.isBlank(slot)) {
            ArrayList sessions = loadSessions();
            ArrayList filtered = new ArrayList();
            int size = sessions.size();
            int i = 0;
            while (i < size) {
                Object obj = sessions.get(i);
                i++;
                SessionEntry entry = (SessionEntry) obj;
                if (!entry.slotId.equals(slot)) {
                    filtered.add(obj);
                }
            }

            saveSessions(filtered);
            if (filtered.isEmpty()) {
                // The flat keys are cleared before syncLegacyPrefs runs; otherwise loadSessions
                // would rebuild a legacy entry from them and the removed session would come back
                // as current.
                this.prefs.edit().remove(KEY_AUTH_TOKEN).remove(KEY_REFRESH_TOKEN).remove(KEY_API_BASE_URL).remove(KEY_DEVICE_ID).apply();
            }

            SharedPreferences prefsObj = this.prefs;
            String currentSlotRaw = prefsObj.getString(KEY_CURRENT_SLOT_ID, null);
            String currentSlot = null;
            if (currentSlotRaw != null) {
                String trimmed = StringsKt.trim(currentSlotRaw).toString();
                currentSlot = trimmed.toUpperCase(upperLocale);
                Intrinsics.checkNotNullExpressionValue(currentSlot, "toUpperCase(...)");
            }

            if (Intrinsics.areEqual(currentSlot, slot)) {
                // RecentFirstComparator orders newest first, so the most recently updated
                // remaining slot becomes current; with nothing left, the current slot is cleared.
                List sortedResult = CollectionsKt.sortedWith(filtered, new RecentFirstComparator<>());
                SessionEntry firstSorted = (SessionEntry) CollectionsKt.firstOrNull(sortedResult);
                String nextSlotId = firstSorted != null ? firstSorted.slotId : null;
                setCurrentSlotId(nextSlotId);
            }

            // Copies whichever session is now current into the flat keys.
            syncLegacyPrefs();
        }
    }

    /**
     * Stores the normalized URL in the flat key, then rewrites the current session with it through
     * upsertSession, which also refreshes its updatedAt. A null argument removes the flat key,
     * because SharedPreferences treats putString with null as remove, and leaves the session's URL
     * as it was.
     */
    public final void setApiBaseUrl(String str) {
        String rawUrl = str;
        String normalizedUrl = null;
        if (rawUrl != null) {
            normalizedUrl = normalizeApiBaseUrl(rawUrl);
        }

        prefs.edit().putString(KEY_API_BASE_URL, normalizedUrl).apply();

        SessionEntry current = currentSession();
        if (current == null) {
            return;
        }

        String apiUrlToSave = normalizedUrl != null ? normalizedUrl : current.apiBaseUrl;
        // Every other field is passed as currently stored, so only the URL and the timestamp
        // change.
        upsertSession(current.slotId, current.authToken, current.refreshToken, apiUrlToSave, current.deviceId, current.linkedUserId, current.state);
    }

    /**
     * Writes the token to the flat key first, then stores it in a session once a target slot is
     * found. Because of that order, when no session list exists, currentSession may return a
     * legacy entry built from this new token and the flat URL.
     */
    public final void setAuthToken(String str) {
        String token = str;
        SharedPreferences prefsObj = this.prefs;
        prefsObj.edit().putString(KEY_AUTH_TOKEN, token).apply();

        if (token != null && !StringsKt.isBlank(token)) {
            String extractedSlot = extractSlotId(token);
            SessionEntry current = currentSession();
            // A slot_id in the token takes priority, so a new token can switch to another slot.
            // Refresh token, URL and device id are taken from the previous current session only
            // when the target slot is that session's slot or is not stored yet.
            String slotToUse = extractedSlot;
            if (slotToUse == null) {
                if (current != null) {
                    slotToUse = current.slotId;
                } else {
                    slotToUse = null;
                }
            }

            if (slotToUse != null && !StringsKt.isBlank(slotToUse)) {
                // For example, with current slot A and a token for stored slot B, nulls are
                // passed, so upsertSession keeps B's own refresh token, URL and device id.
                boolean useCurrent = current != null;
                if (useCurrent && !current.slotId.equals(slotToUse)) {
                    for (SessionEntry stored : loadSessions()) {
                        if (stored.slotId.equals(slotToUse)) {
                            useCurrent = false;
                            break;
                        }
                    }
                }
                String refreshToken = useCurrent ? current.refreshToken : null;
                String apiBaseUrl = useCurrent ? current.apiBaseUrl : null;
                String deviceId = useCurrent ? current.deviceId : null;
                
                // The token's own user id wins; the current session's id is the fallback, even
                // when switching to another slot.
                Integer linkedUserId = extractUserId(token);
                if (linkedUserId == null) {
                    linkedUserId = current != null ? current.linkedUserId : null;
                }

                // The state comes from the current session even when the target is another slot;
                // upsertSession normalizes it.
                String state = current != null ? current.state : "active";
                // With no current session and an unstored slot, the URL is null, so upsertSession
                // sees a blank URL and stores nothing.
                upsertSession(slotToUse, token, refreshToken, apiBaseUrl, deviceId, linkedUserId, state);
            }
        }
    }

    /**
     * Stores the slot trimmed and uppercased with Locale.ROOT; null or blank input removes the
     * key, which makes currentSession fall back to the newest entry.
     */
    public final void setCurrentSlotId(String str) {
        String slotId = str;
        String upper;
        if (slotId != null) {
            String trimmed = StringsKt.trim(slotId).toString();
            upper = trimmed.toUpperCase(java.util.Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(upper, "toUpperCase(...)");
        } else {
            upper = null;
        }

        if (upper != null && !StringsKt.isBlank(upper)) {
            prefs.edit().putString(KEY_CURRENT_SLOT_ID, upper).apply();
        } else {
            prefs.edit().remove(KEY_CURRENT_SLOT_ID).apply();
        }
    }

    /**
     * Replaces the state of the matching entry and stamps it with the current time, which moves it
     * to the front of the newest-first order; other entries are written back unchanged. A blank
     * slot does nothing, and an unknown slot rewrites the list as it was.
     */
    public final void updateSessionState(String slotId, String state) {
        Intrinsics.checkNotNullParameter(slotId, "slotId");
        Intrinsics.checkNotNullParameter(state, "state");
        String slotTrimmed = StringsKt.trim(slotId).toString();
        java.util.Locale upperLocale = java.util.Locale.ROOT;
        String slot = slotTrimmed.toUpperCase(upperLocale);
        Intrinsics.checkNotNullExpressionValue(slot, "toUpperCase(...)");
        if (StringsKt.isBlank(slot)) {
            return;
        }

        ArrayList sessions = loadSessions();
        ArrayList updatedSessions = new ArrayList(CollectionsKt.collectionSizeOrDefault(sessions, 10));
        int size = sessions.size();
        int i = 0;
        while (i < size) {
            Object obj = sessions.get(i);
            i++;
            SessionEntry entry = (SessionEntry) obj;
            
            if (entry.slotId.equals(slot)) {
                // normalizeState maps anything other than logged_out or revoked to active.
                String normalizedState = normalizeState(state);
                long now = System.currentTimeMillis();
                
                SessionEntry updatedEntry = new SessionEntry(entry.slotId, entry.authToken, entry.refreshToken, entry.apiBaseUrl, entry.deviceId, entry.linkedUserId, normalizedState, now);
                updatedSessions.add(updatedEntry);
            } else {
                updatedSessions.add(entry);
            }
        }

        saveSessions(updatedSessions);
    }

    /**
     * Mirrors currentSession into the four flat keys, or removes them all when there is none.
     * putString with a null refresh token or device id removes that key.
     */
    public final void syncLegacyPrefs() {
        SessionEntry current = currentSession();
        SharedPreferences prefsObj = this.prefs;
        
        if (current == null) {
            prefsObj.edit().remove(KEY_AUTH_TOKEN).remove(KEY_REFRESH_TOKEN).remove(KEY_API_BASE_URL).remove(KEY_DEVICE_ID).apply();
        } else {
            prefsObj.edit().putString(KEY_AUTH_TOKEN, current.authToken).putString(KEY_REFRESH_TOKEN, current.refreshToken).putString(KEY_API_BASE_URL, current.apiBaseUrl).putString(KEY_DEVICE_ID, current.deviceId).apply();
        }
    }

    /**
     * Inserts or replaces the entry for one slot. Null token or URL arguments, and null or blank
     * refresh token and device id, fall back to the slot's stored entry; the user id comes from
     * the argument, then the token's claims, then the stored entry. Nothing is written when the
     * resulting token or URL is blank.
     */
    public final void upsertSession(String slotId, String authToken, String refreshToken, String apiBaseUrl, String deviceId, Integer linkedUserId, String state) {
        Intrinsics.checkNotNullParameter(slotId, "slotId");
        String slotTrimmed = StringsKt.trim(slotId).toString();
        java.util.Locale upperLocale = java.util.Locale.ROOT;
        String slot = slotTrimmed.toUpperCase(upperLocale);
        Intrinsics.checkNotNullExpressionValue(slot, "toUpperCase(...)");
        if (!StringsKt.isBlank(slot)) {
            ArrayList existingSessions = loadSessions();
            SessionEntry existingSession = null;
            Iterator iterator = existingSessions.iterator();
            while (iterator.hasNext()) {
                Object obj = iterator.next();
                SessionEntry entry = (SessionEntry) obj;
                if (entry.slotId.equals(slot)) {
                    existingSession = (SessionEntry) obj;
                    break;
                }
            }

            SessionEntry entryWrapper = existingSession;
            String rawAuthToken = authToken;
            if (rawAuthToken == null) {
                String origAuthToken = entryWrapper != null ? entryWrapper.authToken : null;
                rawAuthToken = origAuthToken;
            }
            // A blank but non-null token does not fall back to the stored one, so passing ""
            // stores nothing.
            String authTrimmed = StringsKt.trim(rawAuthToken != null ? rawAuthToken : "").toString();

            String rawApiBaseUrl = apiBaseUrl;
            if (rawApiBaseUrl == null) {
                String origApiBaseUrl = entryWrapper != null ? entryWrapper.apiBaseUrl : null;
                rawApiBaseUrl = origApiBaseUrl;
            }
            String normalizedApiBaseUrl = normalizeApiBaseUrl(StringsKt.trim(rawApiBaseUrl != null ? rawApiBaseUrl : "").toString());

            if (StringsKt.isBlank(authTrimmed) || StringsKt.isBlank(normalizedApiBaseUrl)) {
                return;
            }

            String refreshToTokenToUse = null;
            if (refreshToken != null && !StringsKt.isBlank(refreshToken)) {
                refreshToTokenToUse = refreshToken;
            }
            if (refreshToTokenToUse == null && entryWrapper != null) {
                refreshToTokenToUse = entryWrapper.refreshToken;
            }

            String deviceIdToUse = null;
            if (deviceId != null && !StringsKt.isBlank(deviceId)) {
                deviceIdToUse = deviceId;
            }
            if (deviceIdToUse == null && entryWrapper != null) {
                deviceIdToUse = entryWrapper.deviceId;
            }

            Integer linkedUserIdToUse = linkedUserId;
            if (linkedUserIdToUse == null) {
                linkedUserIdToUse = extractUserId(authTrimmed);
            }
            if (linkedUserIdToUse == null && entryWrapper != null) {
                linkedUserIdToUse = entryWrapper.linkedUserId;
            }

            String normalizedState = normalizeState(state);
            // The new entry gets the current time, so it sorts before older entries in later
            // loads.
            long now = System.currentTimeMillis();
            SessionEntry newEntry = new SessionEntry(slot, authTrimmed, refreshToTokenToUse, normalizedApiBaseUrl, deviceIdToUse, linkedUserIdToUse, normalizedState, now);

            // The list is read again rather than reusing existingSessions. Every entry for the
            // slot is removed and the new one is appended, and saveSessions then orders the result
            // newest first.
            ArrayList baseSessions = loadSessions();
            ArrayList filteredSessions = new ArrayList();
            
            int size = baseSessions.size();
            int i = 0;
            while (i < size) {
                Object obj = baseSessions.get(i);
                i++;
                SessionEntry filterEntry = (SessionEntry) obj;
                if (!filterEntry.slotId.equals(slot)) {
                    filteredSessions.add(obj);
                }
            }

            ArrayList mutableSessions = (ArrayList) CollectionsKt.toMutableList(filteredSessions);
            mutableSessions.add(newEntry);
            
            saveSessions(mutableSessions);

            SharedPreferences prefsObj = this.prefs;
            String currentSlotRaw = prefsObj.getString(KEY_CURRENT_SLOT_ID, null);
            // A slot becomes current only when no current slot is set; an existing current slot is
            // left alone, so adding another slot does not switch to it.
            if (currentSlotRaw == null || StringsKt.isBlank(currentSlotRaw)) {
                setCurrentSlotId(slot);
            }

            // Keeps the flat keys equal to whichever session is now current, which may be a
            // different slot from the one just stored.
            syncLegacyPrefs();
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates unchanged; the
        // RuntimeException return type lets callers write throw sneakyThrow(th) so the compiler
        // sees the branch end.
        throw (T) thrown;
    }

    /**
     * Immutable record of one session. Every write path in SessionStore builds it with an
     * uppercased slot id and a state from normalizeState. The constructor rejects a null token or
     * URL; refresh token, device id and linked user id may be null.
     */
    public static final class SessionEntry {
        public final String slotId;
        public final String authToken;
        public final String refreshToken;
        public final String apiBaseUrl;
        public final String deviceId;
        public final Integer linkedUserId;
        public final String state;
        /**
         * Set from System.currentTimeMillis when an entry is written; both comparators sort on it,
         * newest first.
         */
        public final long updatedAt;

        public SessionEntry(String slotId, String authToken, String refreshToken, String apiBaseUrl, String deviceId, Integer linkedUserId, String state, long updatedAt) {
            Intrinsics.checkNotNullParameter(authToken, "authToken");
            Intrinsics.checkNotNullParameter(apiBaseUrl, "apiBaseUrl");
            this.slotId = slotId;
            this.authToken = authToken;
            this.refreshToken = refreshToken;
            this.apiBaseUrl = apiBaseUrl;
            this.deviceId = deviceId;
            this.linkedUserId = linkedUserId;
            this.state = state;
            this.updatedAt = updatedAt;
        }

        /**
         * Requires the state to be exactly "active" and both token and URL to be non-blank.
         * Logged_out and revoked entries stay stored but are skipped by activeSessions and by the
         * first pass of currentSession.
         */
        public final boolean isUsable() {
            return Intrinsics.areEqual(this.state, "active") && !StringsKt.isBlank(this.authToken) && !StringsKt.isBlank(this.apiBaseUrl);
        }

        /**
         * Compares all eight fields, including updatedAt, so the same slot saved at two times
         * gives unequal entries; the slot dedupe uses slotId directly instead.
         */
        @Override
        public final boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof SessionEntry)) return false;
            SessionEntry obj = (SessionEntry) other;
            
            if (!Intrinsics.areEqual(this.slotId, obj.slotId)) return false;
            if (!Intrinsics.areEqual(this.authToken, obj.authToken)) return false;
            if (!Intrinsics.areEqual(this.refreshToken, obj.refreshToken)) return false;
            if (!Intrinsics.areEqual(this.apiBaseUrl, obj.apiBaseUrl)) return false;
            if (!Intrinsics.areEqual(this.deviceId, obj.deviceId)) return false;
            if (!Intrinsics.areEqual(this.linkedUserId, obj.linkedUserId)) return false;
            if (!Intrinsics.areEqual(this.state, obj.state)) return false;
            return this.updatedAt == obj.updatedAt;
        }

        /**
         * Folds every field that equals compares, in declaration order, with null fields
         * contributing 0.
         */
        @Override
        public final int hashCode() {
            int hashCode = this.slotId.hashCode();
            hashCode = ExtractorLoader.mixHash(hashCode * 31, this.authToken, 31);
            
            String refreshToken = this.refreshToken;
            int hashCodeRefresh = refreshToken == null ? 0 : refreshToken.hashCode();
            int finalHash = ExtractorLoader.mixHash((hashCode + hashCodeRefresh) * 31, this.apiBaseUrl, 31);
            
            String deviceId = this.deviceId;
            int hashCodeDevice = deviceId == null ? 0 : deviceId.hashCode();
            int resultHash = (finalHash + hashCodeDevice) * 31;
            
            Integer linkedUserId = this.linkedUserId;
            int hashCodeLinked = linkedUserId == null ? 0 : linkedUserId.hashCode();
            resultHash = ExtractorLoader.mixHash((resultHash + hashCodeLinked) * 31, this.state, 31);
            
            return Long.hashCode(this.updatedAt) + resultHash;
        }

        /**
         * Lists all eight fields by name and value.
         */
        @Override
        public final String toString() {
            String slotId = this.slotId;
            String authToken = this.authToken;
            String refreshToken = this.refreshToken;
            String apiBaseUrl = this.apiBaseUrl;
            String deviceId = this.deviceId;
            Integer linkedUserId = this.linkedUserId;
            String state = this.state;
            long updatedAt = this.updatedAt;
            
            StringBuilder sb = WebViewChannelHandler.joinToBuilder("SessionEntry(slotId=", slotId, ", authToken=", authToken, ", refreshToken=");
            sb.append(refreshToken);
            sb.append(", apiBaseUrl=");
            sb.append(apiBaseUrl);
            sb.append(", deviceId=");
            sb.append(deviceId);
            sb.append(", linkedUserId=");
            sb.append(linkedUserId);
            sb.append(", state=");
            sb.append(state);
            sb.append(", updatedAt=");
            sb.append(updatedAt);
            sb.append(")");
            return sb.toString();
        }
    }
}
