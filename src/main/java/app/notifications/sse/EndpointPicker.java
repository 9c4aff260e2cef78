/*
 * Returns the SSE stream URL the handler currently points at, or an empty string when its URL list
 * is empty.
 */
package app.notifications.sse;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.ranges.RangesKt;

public final class EndpointPicker implements Function0<String> {
   public final SseNotificationHandler handler;

   public EndpointPicker(SseNotificationHandler handler) {
      this.handler = handler;
   }

   @Override
   public final String invoke() {
      SseNotificationHandler handler = this.handler;
      List<String> endpoints = handler.streamUrls;
      if (endpoints.isEmpty()) {
         return "";
      }

      // The index is clamped to the last element, e.g. endpointIndex 5 with three URLs returns the
      // third URL.
      return endpoints.get(RangesKt.coerceAtMost(handler.endpointIndex, CollectionsKt.getLastIndex(endpoints)));
   }
}
