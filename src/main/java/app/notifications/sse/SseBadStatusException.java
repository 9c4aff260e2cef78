/*
 * Unchecked exception carrying an HTTP status; for example, status 503 gives the message "SSE bad
 * status: 503".
 */
package app.notifications.sse;

public final class SseBadStatusException extends RuntimeException {
   public final int status;

   public SseBadStatusException(int status) {
      super((new StringBuilder()).append("SSE bad status: ").append(status).toString());
      this.status = status;
   }
}
