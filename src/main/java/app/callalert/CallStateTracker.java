/*
 * Keeps process-wide call state for analytics: the active call id, a phase string, and per-call
 * timestamps that later events turn into elapsed times. Each public entry point trims the call id,
 * prunes timestamps older than five minutes, updates the shared state and logs one analytics
 * event. Starting an incoming alert sets the phase to incoming and records the start time. Opening
 * the call UI reports the time since the call was answered. A terminal event logs its reason,
 * drops that call's timestamps and returns to idle when the ended call was the active one.
 */
package app.callalert;

import analytics.AnalyticsLogger;

import android.content.Context;

import kotlin.collections.MapsKt;


import com.callenix.app.MainActivity;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import kotlin.Pair;

public final class CallStateTracker {
    /**
     * The last call id set by an alert start or a UI open. onCallSessionTerminal falls back to it
     * when it gets no usable id.
     */
    public static volatile String activeCallId;
    /**
     * Copied into event payloads as is. Within this class it is set only to incoming and idle.
     */
    public static volatile String phase = "idle";
    public static final CallStateTracker instance = new CallStateTracker();

    /**
     * Call id to the time its incoming alert started.
     */
    public static final LinkedHashMap<String, Long> incomingTimes = new LinkedHashMap<>();

    /**
     * Call id to the time the call was answered.
     */
    public static final LinkedHashMap<String, Long> answerTimes = new LinkedHashMap<>();

    /**
     * A third per-call timestamp map, pruned and cleared on terminal events like the other two.
     */
    public static final LinkedHashMap<String, Long> trackedTimes = new LinkedHashMap<>();

    /** Returns the milliseconds since {@code start}, or null if unknown or negative. */
    public static Long elapsedSince(Long start, long currentTime) {
        // A start of zero or less counts as unknown. For example, start 1000 and now 1500 give
        // 500, while now 900 gives a negative gap and so null.
        if (start != null && start > 0L) {
            long ago = currentTime - start;
            if (ago >= 0L) {
                return ago;
            }
        }
        return null;
    }

    /**
     * Trims and lower-cases with Locale.ROOT so the result does not depend on the device language.
     * For example, " Connected " becomes connected, and anything outside the nine listed phases
     * becomes unknown.
     */
    public static String normalizePhase(String phase) {
        String trimmed = StringsKt.trim(phase).toString();
        String base = trimmed.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(base, "toLowerCase(...)");

        switch (base) {
            case "failed":
                return base;
            case "preparing":
                return base;
            case "connecting":
                return base;
            case "connected":
                return base;
            case "reconnecting":
                return base;
            case "idle":
                return base;
            case "incoming":
                return base;
            case "ended":
                return base;
            case "answering":
                return base;
            default:
                return "unknown";
        }
    }

    /** Drops entries older than five minutes from all tracking maps. */
    public static void prune(long currentTime) {
        // For example, at now 1,000,000 the cutoff is 700,000, so an entry stamped 699,999 is
        // removed while one stamped 700,000 stays.
        long threshold = currentTime - 300_000L; // 5 min

        AgedEntryFilter filter1 = new AgedEntryFilter(threshold);
        // Each filter casts the entry value to Number, so the maps must hold only numeric values.
        incomingTimes.entrySet().removeIf(entry -> (Boolean) filter1.invoke(entry));

        ExpiredEntryFilter filter2 = new ExpiredEntryFilter(threshold);
        answerTimes.entrySet().removeIf(entry -> (Boolean) filter2.invoke(entry));

        OutdatedEntryFilter filter3 = new OutdatedEntryFilter(threshold);
        trackedTimes.entrySet().removeIf(entry -> (Boolean) filter3.invoke(entry));
    }

    // ── Public API ──────────────────────────────────────────────────────────

    /**
     * Called when the call UI is opened.
     */
    public final synchronized void onCallUiOpened(MainActivity activity, String callId, String chatId) {
        // An id that is blank after trimming means no event and no state change, not even pruning.
        String trimmed = StringsKt.trim(callId).toString();
        if (trimmed.length() == 0) {
            return;
        }
        Pair[] pairs = new Pair[2];
        long currentTime = System.currentTimeMillis();
        // Pruning first means an answer older than five minutes is gone and reports null rather
        // than a very large gap.
        prune(currentTime);
        activeCallId = trimmed;
        String currentPhase = CallStateTracker.phase;
        pairs[0] = new Pair<>("phase", currentPhase);
        // answer_to_ui_ms is null when no answer time is recorded for this id.
        Long answerToUi = elapsedSince(answerTimes.get(trimmed), currentTime);
        pairs[1] = new Pair<>("answer_to_ui_ms", answerToUi);
        AnalyticsLogger.logEvent(activity, "call_ui_opened", trimmed, chatId, MapsKt.mapOf(pairs), 16);
    }

    /**
     * Called when alert mechanism starts.
     */
    public final synchronized void onIncomingAlertStarted(Context context, String callId, String chatId,
                                                          Map<String, ? extends Object> map) {
        Intrinsics.checkNotNullParameter(callId, "callId");
        String trimmed = StringsKt.trim(callId).toString();
        if (trimmed.length() == 0) {
            return;
        }

        long currentTime = System.currentTimeMillis();
        prune(currentTime);
        activeCallId = trimmed;
        // The phase is set before it is read back, so the logged payload reports incoming.
        CallStateTracker.phase = "incoming";
        Long startTime = currentTime;
        // A repeated start for the same id overwrites its earlier start time.
        incomingTimes.put(trimmed, startTime);
        String currentPhase = CallStateTracker.phase;

        Map extraFields = MapsKt.mapOf(new Pair<>("phase", currentPhase));

        // The caller's fields are copied first and phase is added last, so a phase key in the
        // caller's map is overwritten.
        Map<String, Object> merged = new LinkedHashMap<>(map);
        merged.putAll(extraFields);

        AnalyticsLogger.logEvent(context, "incoming_alert_started", trimmed, chatId, merged, 16);
    }

    /**
     * Called when call completes/ends.
     */
    public final synchronized void onCallSessionTerminal(Context context, String callId, String chatId, String reason) {
        Intrinsics.checkNotNullParameter(context, "context");

        String trimmed;
        if (callId != null) {
            trimmed = StringsKt.trim(callId).toString();
        } else {
            trimmed = null;
        }
        // Null and blank ids both end up as null here.
        if (trimmed == null || trimmed.length() == 0) {
            trimmed = null;
        }
        // Without a usable id the event goes to the active call, which may itself be null.
        String resolvedCallId = trimmed == null ? activeCallId : trimmed;

        prune(System.currentTimeMillis());

        Pair[] pairs = new Pair[2];
        pairs[0] = new Pair<>("reason", reason);
        String currentPhase = CallStateTracker.phase;
        pairs[1] = new Pair<>("phase", currentPhase);

        // The event is logged before the timestamps are removed, with the phase as it stood.
        AnalyticsLogger.logEvent(context, "call_session_terminal", resolvedCallId, chatId, MapsKt.mapOf(pairs), 16);

        if (resolvedCallId != null) {
            incomingTimes.remove(resolvedCallId);
            answerTimes.remove(resolvedCallId);
            trackedTimes.remove(resolvedCallId);

            // Active state is reset only when the ended call is the active one, so ending an older
            // call leaves a newer active call in place.
            if (Intrinsics.areEqual(activeCallId, resolvedCallId)) {
                activeCallId = null;
                CallStateTracker.phase = "idle";
            }
        }
    }
}
