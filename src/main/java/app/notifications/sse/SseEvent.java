/*
 * Immutable value for one parsed server-sent event: an optional event name, the required data, an
 * optional id and an optional retry delay. equals, hashCode and toString all cover all four
 * fields.
 */
package app.notifications.sse;

import kotlin.jvm.internal.Intrinsics;

public final class SseEvent {
   public final String event;
   public final String data;
   public final String id;
   public final Long retryMs;

   public SseEvent(String event, String data, String id, Long retryMs) {
      // Only data is required; a null here throws at construction, while event, id and retryMs may
      // be null.
      Intrinsics.checkNotNullParameter(data, "data");
      this.event = event;
      this.data = data;
      this.id = id;
      this.retryMs = retryMs;
   }

   @Override
   public final String toString() {
      return (new StringBuilder()).append("SseEvent(event=").append(this.event).append(", data=").append(this.data).append(", id=").append(this.id).append(", retryMs=").append(this.retryMs).append(")").toString();
   }

   @Override
   public final int hashCode() {
      int result = this.event == null ? 0 : this.event.hashCode();
      // Each null field contributes 0 to the usual multiply-by-31 chain, which keeps the hash
      // consistent with equals.
      result = (result * 31 + this.data.hashCode()) * 31 + (this.id == null ? 0 : this.id.hashCode());
      Long retry = this.retryMs;
      return result * 31 + (retry == null ? 0 : retry.hashCode());
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SseEvent)) {
         return false;
      } else {
         SseEvent that = (SseEvent)other;
         if (!Intrinsics.areEqual(this.event, that.event)) {
            return false;
         } else if (!Intrinsics.areEqual(this.data, that.data)) {
            return false;
         } else if (!Intrinsics.areEqual(this.id, that.id)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.retryMs, that.retryMs);
         }
      }
   }
}
