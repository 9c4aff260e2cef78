/*
 * Supplier with two kinds. Kind 0 builds a new CallNotificationHandler for the given foreground
 * service. Any other kind takes the size list from the target's d.a() and returns the element with
 * the largest s0.c_2.a value, or null when the list is empty.
 */
package app.notifications.sse;

import android.util.Size;

import com.callenix.app.notifications.sse.SseForegroundService;

import app.calls.notify.CallNotificationHandler;
import kotlin.jvm.functions.Function0;
import v.u1_2;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public final class LazySizeProvider implements Function0 {
   public final int kind;
   public final Object target;

   public LazySizeProvider(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0: {
            SseForegroundService service = (SseForegroundService) this.target;
            return new CallNotificationHandler(service);
         }
         default: {
            List list = (List) ((u1_2) this.target).d.a();
            boolean empty = list.isEmpty();
            Size size = null;
            // An empty list is turned into null, so the method returns null instead of reaching
            // the scan below; the NoSuchElementException there cannot be hit on this path.
            if (empty) {
               list = null;
            }
            if (list != null) {
               // Picks the size with the largest area.
               Iterator iterator = list.iterator();
               if (!iterator.hasNext()) {
                  throw new NoSuchElementException();
               }
               Object largest = iterator.next();
               // A one-element list skips the comparison loop and returns that element as is.
               if (iterator.hasNext()) {
                  int largestArea = s0.c_2.a((Size) largest);
                  do {
                     Object candidate = iterator.next();
                     int area = s0.c_2.a((Size) candidate);
                     // Only a strictly larger value replaces the current pick, so ties keep the
                     // earlier element: with values 100, 200, 200 the second element is returned.
                     if (largestArea < area) {
                        largest = candidate;
                        largestArea = area;
                     }
                  } while (iterator.hasNext());
               }
               size = (Size) largest;
            }
            return size;
         }
      }
   }
}
