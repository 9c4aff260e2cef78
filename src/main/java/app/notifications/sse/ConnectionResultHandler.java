/*
 * Runs one of two callbacks, chosen by kind. Kind 0 handles an SSE disconnect in the foreground
 * service. It logs the error, shows a fixed TLS notification text when the message names a TLS
 * failure, and otherwise refreshes the service status. Any other kind settles a JavaScript confirm
 * dialog from an n1_2 result.
 */
package app.notifications.sse;

import android.util.Log;
import android.webkit.JsResult;

import com.callenix.app.notifications.sse.SseForegroundService;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import app.callbacks.m1_2;
import app.callbacks.n1_2;
import app.callbacks.v1_2;

public final class ConnectionResultHandler implements Function1 {
   public final int kind;
   public final Object first;
   public final Object second;

   public ConnectionResultHandler(int kind, Object first, Object second) {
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
            Throwable error = (Throwable) value;
            Log.w("SseForegroundService", "\u26a0\ufe0f SSE FG[" + tag + "]: Disconnected", error);
            String message = error != null ? error.getMessage() : null;
            // A null error or a null message becomes empty, which matches none of the TLS markers
            // and so leads to updateStatus.
            if (message == null) {
               message = "";
            }

            // Matching ignores case, so a message such as "javax.net.ssl.sslhandshakeexception:
            // ..." still takes the TLS branch.
            if (!StringsKt.contains(message, "Hostname not verified", true) &&
               !StringsKt.contains(message, "SSLPeerUnverifiedException", true) &&
               !StringsKt.contains(message, "SSLHandshakeException", true) &&
               !StringsKt.contains(message, "Trust anchor", true)) {
               service.updateStatus();
            } else {
               service.updateNotification("TLS \u043e\u0448\u0438\u0431\u043a\u0430: \u043f\u0435\u0440\u0435\u043a\u043b\u044e\u0447\u0430\u0435\u043c SSE \u043d\u0430 fallback \u0434\u043e\u043c\u0435\u043d");
            }
            return Unit.INSTANCE;
         }
         default: {
            // Completes the JavaScript confirm dialog with the callback's answer.
            v1_2.b_2 handler = (v1_2.b_2) this.first;
            JsResult jsResult = (JsResult) this.second;
            n1_2 result = (n1_2) value;
            // result.d marks a failure: the throwable in result.c is handed to m1_2.b, and in that
            // branch the dialog is neither confirmed nor cancelled.
            if (result.d) {
               m1_2 manager = (m1_2) handler.b.a;
               Throwable failure = result.c;
               Objects.requireNonNull(failure);
               Objects.requireNonNull(manager);
               m1_2.b(failure);
            } else if (Boolean.TRUE.equals(result.b)) {
               jsResult.confirm();
            } else {
               jsResult.cancel();
            }
            return null;
         }
      }
   }
}
