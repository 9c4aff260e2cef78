/*
 * Runs one of two callbacks, chosen by kind. Kind 0 handles a call_invite SSE event by logging it
 * and acquiring the foreground service's wake lock. Any other kind settles a JavaScript prompt
 * dialog from an n1_2 result, either confirming with its text or cancelling.
 */
package app.notifications.sse;

import android.util.Log;
import android.webkit.JsPromptResult;

import com.callenix.app.notifications.sse.SseForegroundService;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.callbacks.m1_2;
import app.callbacks.n1_2;
import app.callbacks.v1_2;
import com.google.gson.JsonObject;

public final class PromptResultHandler implements Function1 {
   public final int kind;
   public final Object first;
   public final Object second;

   public PromptResultHandler(int kind, Object first, Object second) {
      this.kind = kind;
      this.first = first;
      this.second = second;
   }

   @Override
   public final Object invoke(Object value) {
      switch (this.kind) {
         case 0: {
            String tag = (String) this.first;
            SseForegroundService service = (SseForegroundService) this.second;
            JsonObject payload = (JsonObject) value;
            // A null payload throws here, so neither the log line nor the wake lock happens.
            Intrinsics.checkNotNullParameter(payload, "it");
            Log.i("SseForegroundService", "\ud83d\udcde SSE FG[" + tag + "]: call_invite received");
            // The wake lock is taken on every call_invite; repeated invites call acquireWakeLock
            // again each time.
            service.acquireWakeLock();
            return Unit.INSTANCE;
         }
         default: {
            // Completes the JavaScript prompt dialog with the callback's text.
            v1_2.b_2 handler = (v1_2.b_2) this.first;
            JsPromptResult promptResult = (JsPromptResult) this.second;
            n1_2 result = (n1_2) value;
            // result.d marks a failure: the throwable in result.c goes to m1_2.b, and in that
            // branch the prompt is neither confirmed nor cancelled.
            if (result.d) {
               m1_2 manager = (m1_2) handler.b.a;
               Throwable failure = result.c;
               Objects.requireNonNull(failure);
               Objects.requireNonNull(manager);
               m1_2.b(failure);
            } else {
               String text = (String) result.b;
               // Only a null text cancels; an empty string still confirms the prompt with empty
               // input.
               if (text != null) {
                  promptResult.confirm(text);
               } else {
                  promptResult.cancel();
               }
            }
            return null;
         }
      }
   }
}
