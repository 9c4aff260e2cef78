/*
 * Builds the HTTP header map for SSE requests on each call. It has a single Bearer Authorization
 * entry. The token comes from the handler's device id lookup over a new SessionStore, or from the
 * fallback token given at construction.
 */
package app.notifications.sse;

import java.util.Map;

import app.auth.SessionStore;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;

public final class AuthHeaderProvider implements Function0<Map<String, String>> {
   public final SseNotificationHandler handler;
   public final String fallbackToken;

   public AuthHeaderProvider(SseNotificationHandler handler, String fallbackToken) {
      this.handler = handler;
      this.fallbackToken = fallbackToken;
   }

   @Override
   public final Map<String, String> invoke() {
      SseNotificationHandler handler = this.handler;
      String token = handler.resolveDeviceId(new SessionStore(handler.context));
      // A null lookup result switches to the fallback token fixed at construction.
      if (token == null) {
         token = this.fallbackToken;
      }

      return MapsKt.mapOf(TuplesKt.to("Authorization", "Bearer " + token));
   }
}
