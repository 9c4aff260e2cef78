/*
 * Three callbacks chosen by kind. Kind 0 creates a SessionStore on the foreground service's
 * application context. Kind 1 reports whether the camera's available capabilities include
 * constrained high-speed video. Any other kind tells MainActivity that SSE has connected by
 * emitting an event.
 */
package app.notifications.sse;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.util.Log;

import com.callenix.app.MainActivity;
import com.callenix.app.notifications.sse.SseForegroundService;

import app.auth.SessionStore;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import v.u1_2;

// Holds several small callbacks; kind selects which one runs.
public final class SseServiceProvider implements Function0 {
   public final int kind;
   public final Object target;

   public SseServiceProvider(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0: {
            SseForegroundService service = (SseForegroundService) this.target;
            // The store is given the application context rather than the service itself.
            Context applicationContext = service.getApplicationContext();
            return new SessionStore(applicationContext);
         }
         case 1: {
            int[] capabilities = ((u1_2) this.target).a.a(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES);
            boolean supported = false;
            // A null capability array counts as unsupported.
            if (capabilities != null) {
               for (int capability : capabilities) {
                  // 9: constrained high-speed video capability
                  if (capability == 9) {
                     supported = true;
                     break;
                  }
               }
            }
            // Returned boxed as a Boolean, because invoke returns Object.
            return supported;
         }
         default: {
            MainActivity activity = (MainActivity) this.target;
            Log.i("MainActivity", "SSE connected callback");
            // The event map carries only a type key, unlike session_revoked, which also carries
            // data.
            activity.emitEvent(MapsKt.mapOf(new Pair<>("type", "connected")));
            return Unit.INSTANCE;
         }
      }
   }
}
