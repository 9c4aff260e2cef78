/*
 * Saved coroutine state for the handler's single-flight auth token refresh. It keeps the handler
 * and a Mutex across a suspension, with result and label recording the resume value and position.
 * invokeSuspend re-enters SseNotificationHandler.tryRefreshAuth with this object.
 */
package app.notifications.sse;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   c = "com.callenix.app.notifications.sse.SseNotificationHandler",
   f = "SseNotificationHandler.kt",
   l = {1611},
   m = "_refreshAuthTokenSingleFlight"
)
public final class RefreshAuthTokenContinuation extends ContinuationImpl {
   public SseNotificationHandler L$0;
   public kotlinx.coroutines.sync.Mutex L$1;
   public Object result;
   public int label;
   public final SseNotificationHandler handler;

   public RefreshAuthTokenContinuation(SseNotificationHandler handler, ContinuationImpl completion) {
      super(completion);
      this.handler = handler;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the sign bit of label to flag this object as resuming before control goes back into
      // tryRefreshAuth.
      this.label |= Integer.MIN_VALUE;
      return SseNotificationHandler.tryRefreshAuth(this.handler, this);
   }
}
