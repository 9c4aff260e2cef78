/*
 * Saved coroutine state for SseClient.readLoop. The L$ fields hold the client, the event callback
 * and the buffered source across a suspension, while result and label record the resume value and
 * position. invokeSuspend re-enters readLoop with this object.
 */
package app.notifications.sse;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function1;

@DebugMetadata(
   c = "com.callenix.app.notifications.sse.SseClient",
   f = "SseClient.kt",
   l = {132},
   m = "readLoop"
)
public final class ReadLoopContinuation extends ContinuationImpl {
   public SseClient L$0;
   public Function1 L$1;
   public okio.BufferedSource L$2;
   public Object result;
   public int label;
   public final SseClient client;

   public ReadLoopContinuation(SseClient client, ContinuationImpl completion) {
      super(completion);
      this.client = client;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the sign bit of label to flag this object as resuming before control goes back into
      // readLoop.
      this.label |= Integer.MIN_VALUE;
      return SseClient.readLoop(this.client, null, null, this);
   }
}
