/*
 * Supplier with two kinds. Kind 0 builds a new ChatNotifier for the given foreground service on
 * every call. Any other kind reads the high-speed video sizes through the target's field chain and
 * returns them as a list, never null.
 */
package app.notifications.sse;

import android.util.Size;

import com.callenix.app.notifications.sse.SseForegroundService;

import app.calls.notify.ChatNotifier;
import kotlin.jvm.functions.Function0;
import v.u1_2;

public final class LazyHighSpeedSizes implements Function0 {
   public final int kind;
   public final Object target;

   public LazyHighSpeedSizes(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0: {
            SseForegroundService service = (SseForegroundService) this.target;
            return new ChatNotifier(service);
         }
         default: {
            // The size array is fetched anew on each invoke; nothing is cached here.
            Size[] highSpeedVideoSizes = ((u1_2) this.target).a.c().a.a.getHighSpeedVideoSizes();
            // A null array from getHighSpeedVideoSizes is not passed on. an empty list is returned
            // instead.
            return highSpeedVideoSizes != null ? kotlin.collections.ArraysKt.toList(highSpeedVideoSizes) : kotlin.collections.CollectionsKt.emptyList();
         }
      }
   }
}
