/*
 * Suspend lambda that delivers one parsed SseEvent to the onEvent callback and finishes. It has no
 * suspension points, so invokeSuspend runs straight through. invoke builds a fresh instance bound
 * to the caller's completion and runs it. Only the callback and the event are carried between
 * instances.
 */
package app.notifications.sse;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

@DebugMetadata(
   c = "com.callenix.app.notifications.sse.SseClient$readLoop$2",
   f = "SseClient.kt",
   l = {},
   m = "invokeSuspend"
)
public final class ReadLoopBlock extends SuspendLambda implements Function2<Object, Object, Object> {
   public final Function1<SseEvent, Unit> onEvent;
   public final SseEvent event;

   public ReadLoopBlock(Function1<? super SseEvent, Unit> onEvent, SseEvent event, Continuation<? super ReadLoopBlock> completion) {
      super(2, (Continuation) completion);
      this.onEvent = (Function1<SseEvent, Unit>) onEvent;
      this.event = event;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // Each call creates a new instance through create and runs it at once with Unit, so no
      // per-run state is shared with this object.
      return ((ReadLoopBlock) (Continuation) this.create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      // Copies the captured callback and event into a new instance; the value argument is not
      // used.
      return (Continuation<Unit>) (Continuation) new ReadLoopBlock(this.onEvent, this.event, (Continuation) completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // If the resume value holds a failure it is rethrown, and the callback is not called.
      ResultKt.throwOnFailure(result);
      this.onEvent.invoke(this.event);
      return Unit.INSTANCE;
   }
}
