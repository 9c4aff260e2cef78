package app.auth;

import android.content.Context;
import android.util.Base64;

import gi.i_2;

import org.json.JSONObject;

import pi.h_2;
import pi.k_2;

import rh.f_2;
import rh.g_2;

import sh.j_2;
import sh.p_2;

public final class UserIdExtractor {
    public static final UserIdExtractor INSTANCE = new UserIdExtractor();

    public static Integer userIdFromContext(Context context) {
        i_2.e(context, "context");
        String authToken = new SessionStore(context).getAuthToken();
        String trimmed = authToken != null ? k_2.T(authToken).toString() : null;
        if (trimmed == null) {
            trimmed = "";
        }
        return parseUserId(trimmed);
    }

    public static Integer parseUserId(String jwt) {
        String trimmed = jwt != null ? k_2.T(jwt).toString() : null;
        if (trimmed == null) {
            trimmed = "";
        }
        if (trimmed.length() == 0) {
            return null;
        }
        // The second dot-separated segment holds the payload
        String payload = (String) p_2.I(1, k_2.Q(trimmed, new char[]{'.'}));
        if (payload == null) {
            return null;
        }
        // 11 = URL_SAFE | NO_WRAP | NO_PADDING
        Object decoded;
        try {
            decoded = Base64.decode(payload, 11);
        } catch (Throwable e) {
            decoded = g_2.a(e);
        }
        // A failed decode is caught and becomes null, which triggers the standard-alphabet retry
        // below.
        byte[] bytes = (byte[]) (decoded instanceof f_2.a_2 ? null : decoded);
        if (bytes == null) {
            // Retry as standard Base64 with the padding restored
            String normalized = pi.i_2.z(pi.i_2.z(payload, '-', '+'), '_', '/');
            // Length is rounded up to a multiple of four, e.g. 10 characters pad to 12.
            String padded = k_2.N(((normalized.length() + 3) / 4) * 4, normalized);
            Object redecoded;
            try {
                redecoded = Base64.decode(padded, 0);
            } catch (Throwable e) {
                redecoded = g_2.a(e);
            }
            bytes = (byte[]) (redecoded instanceof f_2.a_2 ? null : redecoded);
        }
        if (bytes == null) {
            return null;
        }
        Object parsed;
        try {
            parsed = new JSONObject(new String(bytes, pi.a_2.b));
        } catch (Throwable e) {
            parsed = g_2.a(e);
        }
        JSONObject json = (JSONObject) (parsed instanceof f_2.a_2 ? null : parsed);
        if (json == null) {
            return null;
        }
        // Keys are tried in this order, so linked_user_id wins over sub when both hold valid ids.
        for (String key : j_2.v(new String[]{"linked_user_id", "id", "user_id", "userId", "sub"})) {
            if (json.has(key) && !json.isNull(key)) {
                Object value = json.opt(key);
                // Numbers are truncated by intValue. Unparsable strings and non-positive ids fall
                // through to the next key.
                Integer userId = value instanceof Number ? Integer.valueOf(((Number) value).intValue()) : value instanceof String ? h_2.u(k_2.T((String) value).toString()) : null;
                if (userId != null && userId.intValue() > 0) {
                    return userId;
                }
            }
        }
        return null;
    }
}
