/*
 * Reads the stored auth token, treats it as a JWT and pulls a positive integer user id from its
 * payload. userIdFromContext trims the token and passes it to parseUserId. parseUserId decodes the
 * second segment as URL-safe Base64, retries as padded standard Base64, parses the bytes as JSON
 * and checks candidate keys in priority order. Every failure along the way returns null instead of
 * throwing.
 */
package app.auth;

import android.content.Context;
import android.util.Base64;

import org.json.JSONObject;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

public final class UserIdExtractor {
    public static final UserIdExtractor INSTANCE = new UserIdExtractor();

    public static Integer userIdFromContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String authToken = new SessionStore(context).getAuthToken();
        String trimmed = authToken != null ? StringsKt.trim(authToken).toString() : null;
        // A missing token becomes the empty string, which parseUserId turns into null.
        if (trimmed == null) {
            trimmed = "";
        }
        return parseUserId(trimmed);
    }

    public static Integer parseUserId(String jwt) {
        String trimmed = jwt != null ? StringsKt.trim(jwt).toString() : null;
        if (trimmed == null) {
            trimmed = "";
        }
        if (trimmed.length() == 0) {
            return null;
        }
        // The second dot-separated segment holds the payload
        String payload = (String) CollectionsKt.getOrNull(StringsKt.split(trimmed, new char[]{'.'}, false, 0), 1);
        // A token with no dot, such as "abc", splits into one element, so there is no payload.
        if (payload == null) {
            return null;
        }
        // 11 = URL_SAFE | NO_WRAP | NO_PADDING
        Object decoded;
        try {
            decoded = Base64.decode(payload, 11);
        } catch (Throwable e) {
            decoded = ResultKt.createFailure(e);
        }
        // The caught failure is mapped to null so that the standard-Base64 retry below runs.
        byte[] bytes = (byte[]) (decoded instanceof Result.Failure ? null : decoded);
        if (bytes == null) {
            // Retry as standard Base64 with the padding restored
            String normalized = StringsKt.replace(StringsKt.replace(payload, '-', '+', false), '_', '/', false);
            // Rounds the length up to a multiple of 4; for example, length 10 becomes 12 by
            // appending two '='.
            String padded = StringsKt.padEnd(normalized, ((normalized.length() + 3) / 4) * 4, '=');
            Object redecoded;
            try {
                redecoded = Base64.decode(padded, 0);
            } catch (Throwable e) {
                redecoded = ResultKt.createFailure(e);
            }
            bytes = (byte[]) (redecoded instanceof Result.Failure ? null : redecoded);
        }
        if (bytes == null) {
            return null;
        }
        Object parsed;
        try {
            parsed = new JSONObject(new String(bytes, Charsets.UTF_8));
        } catch (Throwable e) {
            parsed = ResultKt.createFailure(e);
        }
        JSONObject json = (JSONObject) (parsed instanceof Result.Failure ? null : parsed);
        if (json == null) {
            return null;
        }
        // The first key whose value gives a positive id wins; zero, negative or unparsable values
        // fall through to the next key.
        for (String key : CollectionsKt.listOf(new String[]{"linked_user_id", "id", "user_id", "userId", "sub"})) {
            if (json.has(key) && !json.isNull(key)) {
                Object value = json.opt(key);
                // Numbers are truncated by intValue (42.9 becomes 42) and strings are trimmed ("
                // 17 " becomes 17); other types give null.
                Integer userId = value instanceof Number ? Integer.valueOf(((Number) value).intValue()) : value instanceof String ? StringsKt.toIntOrNull(StringsKt.trim((String) value).toString()) : null;
                if (userId != null && userId.intValue() > 0) {
                    return userId;
                }
            }
        }
        return null;
    }
}
