/*
 * Runs one of two callbacks, chosen by kind. Kind 0 logs a received call_cancel SSE event under
 * the given tag and does nothing else with the payload. Any other kind forwards a session_revoked
 * JSON string to MainActivity as an event map.
 */
package app.notifications.sse;

import android.util.Log;

import com.callenix.app.MainActivity;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.JsonObject;

public final class CallCancelHandler implements Function1 {
   public final int kind;
   public final Object target;

   public CallCancelHandler(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object invoke(Object value) {
      switch (this.kind) {
         case 0: {
            String tag = (String) this.target;
            JsonObject payload = (JsonObject) value;
            // A null payload throws here, before anything is logged.
            Intrinsics.checkNotNullParameter(payload, "it");
            Log.i("SseForegroundService", "\ud83d\udcf5 SSE FG[" + tag + "]: call_cancel received");
            return Unit.INSTANCE;
         }
         default: {
            MainActivity activity = (MainActivity) this.target;
            Pair[] pairs = new Pair[2];
            String json = (String) value;
            Intrinsics.checkNotNullParameter(json, "json");
            Log.w("MainActivity", "SSE session_revoked \u2192 Flutter: ".concat(json));
            pairs[0] = new Pair<>("type", "session_revoked");
            pairs[1] = new Pair<>("data", json);
            // emitEvent receives a map with type session_revoked and data holding the raw JSON
            // text, which is passed on as a string and not parsed.
            activity.emitEvent(MapsKt.mapOf(pairs));
            return Unit.INSTANCE;
         }
      }
   }
}
