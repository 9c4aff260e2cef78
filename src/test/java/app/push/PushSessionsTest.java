/*
 * Exercises SessionStore and UserIdExtractor under Robolectric, where sessions are kept in plain
 * SharedPreferences. Tokens are built by jwt, and each test reads back through a fresh
 * SessionStore so that values come from storage and not from memory. The tests cover slot and
 * state normalisation, the choice of current slot, mirroring into the legacy preference keys,
 * migrating a legacy login into a session, and the rules for pulling a user id out of a token
 * payload.
 */
package app.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import app.auth.SessionStore;
import app.auth.UserIdExtractor;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The session store under Robolectric (no AndroidKeyStore, so the plain-prefs fallback). */
@RunWith(RobolectricTestRunner.class)
public class PushSessionsTest {

    /**
     * Only the payload segment varies: it is encoded base64url with no padding or line wrap,
     * between a fixed header segment and the literal signature sig.
     */
    static String jwt(String payloadJson) {
        String payload = Base64.encodeToString(payloadJson.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        return "eyJhbGciOiJIUzI1NiJ9." + payload + ".sig";
    }

    @Test
    public void sessionsSurviveARoundTrip() {
        Context context = RuntimeEnvironment.getApplication();
        SessionStore store = new SessionStore(context);
        String tokenA = jwt("{\"slot_id\":\"ab12cd\",\"linked_user_id\":42}");
        // The slot id " ab12cd " is trimmed and upper-cased, which is why the entry is later found
        // as AB12CD.
        store.upsertSession(" ab12cd ", tokenA, null, "https://203.0.113.2:8443/", null, null, "active");
        store.upsertSession("XY34ZZ", jwt("{\"sub\":\"7\"}"), "refresh-b", "https://b.example", "dev-b", 7, "active");

        SessionStore reloaded = new SessionStore(context);
        List<SessionStore.SessionEntry> sessions = reloaded.loadSessions();
        assertEquals(2, sessions.size());
        // The test does not rely on the order of the list, so it picks the entry by slot id.
        SessionStore.SessionEntry a = sessions.get(0).slotId.equals("AB12CD") ? sessions.get(0) : sessions.get(1);
        // The JSON null written for a missing refresh token or device id reads back as null.
        assertNull(a.refreshToken);
        assertNull(a.deviceId);
        // linked_user_id is read from the token payload, because no user id is passed to
        // upsertSession here.
        assertEquals(Integer.valueOf(42), a.linkedUserId);
        // The stored base URL with an IP host reads back with that host replaced, its port kept
        // and the trailing slash removed.
        assertEquals("https://api.messenger.example:8443", a.apiBaseUrl);
        // The first slot stored became current, and its values are mirrored into the legacy keys.
        assertEquals("AB12CD", reloaded.currentSession().slotId);
        SharedPreferences plain = context.getSharedPreferences("callenix_notifications_session_v1", 0);
        assertEquals(tokenA, plain.getString("auth_token", null));
        assertNull(plain.getString("refresh_token", null));
        // UserIdExtractor reads the user id through the mirrored legacy keys of the current
        // session.
        assertEquals(Integer.valueOf(42), UserIdExtractor.userIdFromContext(context));

        // A lower-case slot id still matches the stored AB12CD, and the upper-case state is stored
        // as lower case.
        reloaded.updateSessionState("ab12cd", "REVOKED");
        assertEquals(1, reloaded.activeSessions().size());
        assertEquals("XY34ZZ", reloaded.activeSessions().get(0).slotId);
        // A revoked current slot is still the current one.
        assertEquals("revoked", reloaded.currentSession().state);

        // Removing the current slot makes the remaining one current and rewrites the legacy keys
        // with its refresh token and device id.
        reloaded.removeSession("AB12CD");
        assertEquals("XY34ZZ", reloaded.currentSession().slotId);
        assertEquals("refresh-b", plain.getString("refresh_token", null));
        assertEquals("dev-b", plain.getString("device_id", null));
        // Removing the last session logs out: no session is rebuilt from the legacy keys.
        reloaded.removeSession("XY34ZZ");
        assertNull(reloaded.currentSession());
        assertNull(plain.getString("auth_token", null));
    }

    @Test
    public void legacyKeysBecomeASessionAndTokensKeepTheirSlot() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences plain = context.getSharedPreferences("callenix_notifications_session_v1", 0);
        // This test seeds only the legacy keys: a token whose user_id is a string, and a URL
        // padded with spaces and ending in a slash.
        plain.edit().putString("auth_token", jwt("{\"user_id\":\"15\"}")).putString("api_base_url", " https://203.0.113.4/ ").commit();
        SessionStore store = new SessionStore(context);
        SessionStore.SessionEntry legacy = store.currentSession();
        assertEquals("LEGACY_SLOT", legacy.slotId);
        assertEquals(Integer.valueOf(15), legacy.linkedUserId);
        // The normalised URL is also written back to the legacy key.
        assertEquals("https://api.messenger.example", plain.getString("api_base_url", null));

        // A new token naming a slot moves the session to that slot, keeping the stored URL.
        store.setAuthToken(jwt("{\"slot_id\":\"QQ11RR\",\"id\":9}"));
        SessionStore.SessionEntry moved = null;
        for (SessionStore.SessionEntry entry : store.loadSessions()) {
            if (entry.slotId.equals("QQ11RR")) {
                moved = entry;
            }
        }
        // Here the user id comes from the id claim, because the token has no other user-id claim.
        assertEquals(Integer.valueOf(9), moved.linkedUserId);
        assertEquals("https://api.messenger.example", moved.apiBaseUrl);

        // A token for another stored slot keeps that slot's own URL and refresh token.
        store.upsertSession("ZZ99ZZ", jwt("{}"), "refresh-z", "https://z.example", "dev-z", null, "active");
        // The current slot is set back to QQ11RR, so the token's slot_id has to pick the ZZ99ZZ
        // entry by its own value.
        store.setCurrentSlotId("QQ11RR");
        store.setAuthToken(jwt("{\"slot_id\":\"ZZ99ZZ\"}"));
        for (SessionStore.SessionEntry entry : store.loadSessions()) {
            if (entry.slotId.equals("ZZ99ZZ")) {
                assertEquals("https://z.example", entry.apiBaseUrl);
                assertEquals("refresh-z", entry.refreshToken);
            }
        }
    }

    @Test
    public void jwtUserIdRules() {
        // A linked_user_id of 0 is passed over in favour of id, and its value " 5 " is trimmed
        // before parsing.
        assertEquals(Integer.valueOf(5), UserIdExtractor.parseUserId(jwt("{\"linked_user_id\":0,\"id\":\" 5 \"}")));
        // A fractional claim is truncated, so 3.9 becomes 3.
        assertEquals(Integer.valueOf(3), SessionStore.extractUserId(jwt("{\"userId\":3.9}")));
        assertNull(UserIdExtractor.parseUserId("not-a-jwt"));
        // A payload that is a JSON array rather than an object yields no user id.
        assertNull(SessionStore.extractUserId(jwt("[1,2]")));
        assertEquals("logged_out", SessionStore.normalizeState(" Logged_Out "));
        // Any unrecognised state falls back to active.
        assertEquals("active", SessionStore.normalizeState("whatever"));
        // For this host the result keeps its trailing slash.
        assertTrue(SessionStore.normalizeApiBaseUrl("https://other.example/").endsWith("/"));
    }
}
