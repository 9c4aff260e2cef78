/*
 * Two callbacks chosen by kind. Kind 0 receives SSE connection changes for SseNotificationHandler.
 * On connect it flushes suppressed logs and calls the connect callback. On disconnect it may move
 * to the next stream URL for TLS or DNS failures. It also logs each distinct error at most once
 * per 8 seconds, passing it to the error listener. Any other kind is a fold step over the elements
 * of an emission's coroutine context. It checks them against the collector's context and counts
 * matches, or marks a mismatch.
 */
package app.notifications.sse;

import android.util.Log;

import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.ChildHandle;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.internal.SafeCollector;
import kotlinx.coroutines.internal.ScopeCoroutine;

public final class SseConnectionStateHandler implements Function2 {
   public final int kind;
   public final Object target;

   public SseConnectionStateHandler(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      switch (this.kind) {
         case 0: {
            SseNotificationHandler handler = (SseNotificationHandler) this.target;
            boolean connected = (Boolean) first;
            Throwable error = (Throwable) second;
            // The flag is stored first, for both outcomes, before any logging or callbacks run.
            handler.connected = connected;
            if (connected) {
               Log.i(handler.tag, "\u2705 SSE: Connected");
               // A successful connection flushes the repeat counts held back during the previous
               // outage.
               handler.flushSuppressedDisconnectLogs();
               Function0<Unit> connectCallback = handler.connectCallback;
               if (connectCallback != null) {
                  connectCallback.invoke();
               }
            } else {
               String message = error != null ? error.getMessage() : null;
               if (message == null) {
                  message = "";
               }

               // Lowercasing with Locale.ROOT lets the markers below use case-sensitive matching;
               // "SSLHandshakeException" becomes "sslhandshakeexception".
               String errorMsg = message.toLowerCase(Locale.ROOT);
               // A blank message skips endpoint switching but still goes through repeat detection
               // below.
               if (!StringsKt.isBlank(errorMsg)) {
                  boolean tlsOrConfig = StringsKt.contains(errorMsg, "sslhandshakeexception", false) ||
                          StringsKt.contains(errorMsg, "trust anchor", false) ||
                          StringsKt.contains(errorMsg, "certificate", false) ||
                          StringsKt.contains(errorMsg, "hostname not verified", false) ||
                          StringsKt.contains(errorMsg, "sslpeerunverifiedexception", false);
                  boolean dnsOrRouting = StringsKt.contains(errorMsg, "failed host lookup", false) ||
                          StringsKt.contains(errorMsg, "no address associated", false) ||
                          StringsKt.contains(errorMsg, "name or service not known", false) ||
                          StringsKt.contains(errorMsg, "connection terminated during handshake", false);
                  // Both marker groups lead to the same endpoint switch.
                  if (tlsOrConfig || dnsOrRouting) {
                     // Moves on to the next endpoint, staying on the last one.
                     List<String> endpoints = handler.streamUrls;
                     // With one URL or none there is nothing to switch to.
                     if (endpoints.size() > 1) {
                        // Clamping the same way as EndpointPicker makes fromIndex the URL actually
                        // in use. With three URLs and endpointIndex 1, toIndex is 2. At index 2,
                        // toIndex is clamped back to 2, equals fromIndex, and nothing changes or
                        // is logged.
                        int fromIndex = RangesKt.coerceAtMost(handler.endpointIndex, CollectionsKt.getLastIndex(endpoints));
                        int toIndex = fromIndex + 1;
                        if (toIndex > CollectionsKt.getLastIndex(endpoints)) {
                           toIndex = CollectionsKt.getLastIndex(endpoints);
                        }

                        if (toIndex != fromIndex) {
                           String errorMessage = error != null ? error.getMessage() : null;
                           String reason = errorMessage != null ? StringsKt.trim(errorMessage).toString() : null;
                           // The reason is trimmed and cut to 140 characters for the log line; a
                           // null message gives an empty reason.
                           String reasonText = StringsKt.take(reason != null ? reason : "", 140);
                           // The index only moves forward here; this method never resets it to the
                           // first URL.
                           handler.endpointIndex = toIndex;
                           Log.w(handler.tag, "\ud83d\udd04 SSE[" + handler.scopeKey() + "] endpoint fallback: " +
                                   endpoints.get(fromIndex) + " -> " + endpoints.get(toIndex) + " (reason=" + reasonText + ")");
                        }
                     }
                  }
               }

               long now = System.currentTimeMillis();
               // Builds the key for repeat detection. A bad HTTP status gives "status:401" and the
               // like. A null error gives "unknown". Otherwise it is the trimmed message, or the
               // exception's simple class name when the message is null or blank.
               String errorKey = null;
               if (error instanceof SseBadStatusException) {
                  errorKey = "status:" + ((SseBadStatusException) error).status;
               } else if (error == null) {
                  errorKey = "unknown";
               } else {
                  String errorMessage = error.getMessage();
                  String trimmed = errorMessage != null ? StringsKt.trim(errorMessage).toString() : null;
                  if (trimmed != null && !StringsKt.isBlank(trimmed)) {
                     errorKey = trimmed;
                  }
                  if (errorKey == null) {
                     errorKey = error.getClass().getSimpleName();
                  }
               }

               // Repeats of the same error within 8 s are only counted, not logged.
               if (Intrinsics.areEqual(errorKey, handler.lastError) && now - handler.backoffMs < 8000L) {
                  handler.suppressedDisconnectLogs++;
               } else {
                  // Flushing before the new key is stored ties the pending count to the previous
                  // error.
                  handler.flushSuppressedDisconnectLogs();
                  handler.lastError = errorKey;
                  handler.backoffMs = now;
                  Log.w(handler.tag, "\u26a0\ufe0f SSE: Disconnected", error);
                  // The error listener only hears logged disconnects, not the suppressed repeats.
                  Function1 errorListener = handler.errorListener;
                  if (errorListener != null) {
                     errorListener.invoke(error);
                  }
               }
            }
            return Unit.INSTANCE;
         }
         default: {
            // Verifies that emissions come from the collector's own coroutine.
            SafeCollector collector = (SafeCollector) this.target;
            // count is the running fold value. Integer.MIN_VALUE marks a mismatch, and any later
            // increments leave it negative.
            int count = (Integer) first;
            CoroutineContext.Element element = (CoroutineContext.Element) second;
            CoroutineContext.Key key = element.getKey();
            CoroutineContext.Element collectElement = collector.collectContext.get(key);
            // Job elements are compared by ancestry, not identity. The emission job matches if
            // walking up through ScopeCoroutine parents reaches the collector's job.
            if (key == Job.Key) {
               Job collectJob = (Job) collectElement;
               Job emissionJob = (Job) element;
               while (true) {
                  Job parent = null;
                  if (emissionJob == null) {
                     emissionJob = null;
                     break;
                  }
                  // The walk ends at the collector's job or at the first job that is not a
                  // ScopeCoroutine. A child started with launch, for example, stops the walk at
                  // itself and then fails the check below.
                  if (emissionJob == collectJob || !(emissionJob instanceof ScopeCoroutine)) {
                     break;
                  }
                  ScopeCoroutine scope = (ScopeCoroutine) emissionJob;
                  ChildHandle parentHandle = scope.getParentHandle$kotlinx_coroutines_core();
                  // A missing parent handle ends the walk with null.
                  if (parentHandle != null) {
                     parent = parentHandle.getParent();
                  }
                  emissionJob = parent;
               }
               if (emissionJob != collectJob) {
                  throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of "
                          + emissionJob + ", expected child of " + collectJob
                          + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                          .toString());
               }
               // A null collectJob only passes the check when the walk ended at null, and that
               // case is not counted.
               if (collectJob != null) {
                  count++;
               }
            } else if (element != collectElement) {
               count = Integer.MIN_VALUE;
            } else {
               count++;
            }
            return count;
         }
      }
   }
}
