/*
 * Decides whether an incoming call event should be applied by comparing its epoch and sequence
 * number with the last accepted state for that scope and call, kept in SharedPreferences. decide
 * normalises its inputs and reads the stored entry through parseState. It compares epoch first and
 * seq second, and writes the new state with saveState only when it returns "apply" or
 * "epoch_switched". Stored entries are pipe-joined strings, and parseState drops stale or
 * malformed ones so the call starts fresh. The nested helper pulls epoch and seq out of a JSON
 * request or a string map, trying several key spellings in a fixed order.
 */
package app.dedup;

import android.content.Context;
import android.content.SharedPreferences;

import app.accessibility.ExtractorLoader;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class EventDedup {
    public static final EpochFields epochFields = new EpochFields();
    /**
     * The same preferences file is opened by RecentKeyFilter; keys written here start with "co:"
     * and its keys start with "d_", so they do not collide.
     */
    public final SharedPreferences prefs;

    /**
     * Last accepted event for one call, as rebuilt by parseState; eventType is always lowercased
     * there, so it compares directly with the lowercased type in decide.
     */
    public static final class StoredState {
        public final String epoch;
        public final int seq;
        public final String eventType;
        public final long updatedAtMs;

        public StoredState(String epoch, int seq, String eventType, long updatedAtMs) {
            Intrinsics.checkNotNullParameter(epoch, "epoch");
            this.epoch = epoch;
            this.seq = seq;
            this.eventType = eventType;
            this.updatedAtMs = updatedAtMs;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof StoredState)) {
                return false;
            }
            StoredState state = (StoredState) other;
            if (!Intrinsics.areEqual(this.epoch, state.epoch)) {
                return false;
            }
            if (this.seq != state.seq) {
                return false;
            }
            if (!Intrinsics.areEqual(this.eventType, state.eventType)) {
                return false;
            }
            return this.updatedAtMs == state.updatedAtMs;
        }

        @Override
        public final int hashCode() {
            // Built from the same four fields that equals compares.
            return Long.hashCode(this.updatedAtMs) + ExtractorLoader.mixHash(((Integer.hashCode(this.seq) + (this.epoch.hashCode() * 31)) * 31), this.eventType, 31);
        }

        @Override
        public final String toString() {
            return "State(epoch=" + this.epoch + ", seq=" + this.seq + ", eventType=" + this.eventType + ", updatedAtMs=" + this.updatedAtMs + ")";
        }
    }

    public EventDedup(Context context) {
        this.prefs = context.getSharedPreferences("callenix_dedup_v1", 0);
    }

    /**
     * Returns shouldApply true both for accepted events and for events lacking the data to order
     * them, so unordered events pass through without being stored. Synchronized so the read,
     * compare and write on one key do not interleave on this instance.
     */
    public final synchronized Decision decide(String scope, String callId, String eventType, String rawEpoch, Integer rawSeq) {
        Intrinsics.checkNotNullParameter(scope, "scope");
        Intrinsics.checkNotNullParameter(callId, "callId");
        String trimmedCall = StringsKt.trim(callId).toString();
        String eType = StringsKt.trim(eventType).toString().toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(eType, "toLowerCase(...)");
        // Blank call id or type cannot be keyed, so the event is let through and nothing is read
        // or written.
        if (trimmedCall.length() == 0 || eType.length() == 0) {
            return new Decision("missing_call_or_type", true);
        }
        String epochRaw = rawEpoch != null ? StringsKt.trim(rawEpoch).toString() : null;
        String epoch = (epochRaw == null || epochRaw.length() == 0) ? null : epochRaw;
        // A negative seq is treated as absent, which sends the event to "missing_epoch_or_seq"
        // below.
        Integer seq = (rawSeq == null || rawSeq.intValue() < 0) ? null : rawSeq;
        if (epoch != null && seq != null) {
            String normalizedScope = StringsKt.trim(scope).toString();
            // A blank scope shares its entries with the scope "default"; for scope " crm " and
            // call " 42 " the key becomes "co:crm:42".
            String normScope = normalizedScope.length() == 0 ? "default" : normalizedScope;
            String key = "co:" + normScope + ":" + trimmedCall;
            long now = System.currentTimeMillis();
            // A null here (no entry, a malformed one or one older than thirty minutes) skips every
            // comparison and goes straight to "apply".
            StoredState current = parseState(now, prefs.getString(key, null));
            if (current != null) {
                // Epochs are compared as strings first; a numeric ordering is applied only when
                // both parse as longs.
                if (!Intrinsics.areEqual(current.epoch, epoch)) {
                    Long currentEpoch = StringsKt.toLongOrNull(current.epoch);
                    Long incomingEpoch = StringsKt.toLongOrNull(epoch);
                    // Stored "5" and incoming "4" gives "older_epoch" and is rejected; stored "5"
                    // and incoming "abc" cannot be ordered, so it counts as a switch.
                    if (currentEpoch != null && incomingEpoch != null && incomingEpoch.longValue() < currentEpoch.longValue()) {
                        return new Decision("older_epoch", false);
                    }
                    // A switch resets the seq baseline, so stored "5|9" followed by epoch "6" with
                    // seq 1 is saved and applied even though 1 < 9.
                    saveState(key, epoch, seq.intValue(), eType, now);
                    return new Decision("epoch_switched", true);
                } else if (seq.intValue() < current.seq) {
                    return new Decision("older_seq", false);
                } else {
                    // An equal seq with the same type falls through and is applied again,
                    // refreshing the stored timestamp; any higher seq is applied.
                    if (seq.intValue() == current.seq && !current.eventType.equals(eType)) {
                        // The reason carries the stored type, for example
                        // "same_seq_different_type:ringing" when seq 3 was stored as ringing and
                        // seq 3 arrives as answered.
                        return new Decision("same_seq_different_type:" + current.eventType, false);
                    }
                }
            }
            saveState(key, epoch, seq.intValue(), eType, now);
            return new Decision("apply", true);
        }
        // Only reached when epoch or seq is missing; the event is applied and no state is stored.
        return new Decision("missing_epoch_or_seq", true);
    }

    /**
     * Writes "epoch|seq|type|ms", for example "7|3|ringing|1000"; apply updates the in-memory
     * preferences at once and persists to disk in the background.
     */
    public final void saveState(String key, String epoch, int seq, String eventType, long updatedAtMs) {
        String encoded = epoch + "|" + seq + "|" + eventType + "|" + updatedAtMs;
        this.prefs.edit().putString(key, encoded).apply();
    }

    /**
     * The caller passes now so the age check uses the same clock value that decide later stores;
     * any entry that fails to parse yields null rather than an error.
     */
    public static StoredState parseState(long now, String raw) {
        if (raw == null || StringsKt.isBlank(raw)) {
            return null;
        }
        // Empty parts are kept and parts beyond the fourth are ignored.
        List parts = StringsKt.split(raw, new char[]{'|'}, false, 0);
        if (parts.size() < 4) {
            return null;
        }
        String epoch = StringsKt.trim((String) parts.get(0)).toString();
        Integer seq = StringsKt.toIntOrNull((String) parts.get(1));
        if (seq == null) {
            return null;
        }
        int seqVal = seq.intValue();
        String eventType = StringsKt.trim((String) parts.get(2)).toString().toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(eventType, "toLowerCase(...)");
        Long timestamp = StringsKt.toLongOrNull((String) parts.get(3));
        if (timestamp == null) {
            return null;
        }
        long ts = timestamp.longValue();
        // Entries older than 30 minutes are treated as absent
        if (epoch.length() != 0 && eventType.length() != 0 && now - ts <= 1800000) {
            return new StoredState(epoch, seqVal, eventType, ts);
        }
        return null;
    }

    /**
     * Outcome of decide: reason is a short code such as "apply", "older_seq" or "epoch_switched",
     * and shouldApply tells the caller whether to act on the event.
     */
    public static final class Decision {
        public final boolean shouldApply;
        public final String reason;

        public Decision(String reason, boolean shouldApply) {
            Intrinsics.checkNotNullParameter(reason, "reason");
            this.shouldApply = shouldApply;
            this.reason = reason;
        }

        @Override
        public final boolean equals(Object other) {
            if (this != other) {
                if (other instanceof Decision) {
                    Decision decision = (Decision) other;
                    if (this.shouldApply != decision.shouldApply || !Intrinsics.areEqual(this.reason, decision.reason)) {
                        return false;
                    }
                } else {
                    return false;
                }
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return this.reason.hashCode() + (Boolean.hashCode(this.shouldApply) * 31);
        }

        @Override
        public final String toString() {
            return "Decision(shouldApply=" + this.shouldApply + ", reason=" + this.reason + ")";
        }
    }

    public static final class EpochFields {
        public EpochFields() {
        }

        /**
         * Tries the four key spellings in order and returns the first trimmed, non-blank string. A
         * key that is null, blank, or not convertible by getAsString is skipped, so
         * {"call_session_epoch": " ", "sessionEpoch": "9"} yields "9"; returns null when none
         * qualifies.
         */
        public static String epochFromRequest(JsonObject request) {
            String result;
            String trimmed;
            String[] keys = {"call_session_epoch", "callSessionEpoch", "session_epoch", "sessionEpoch"};
            int i = 0;
            while (true) {
                if (i >= 4) {
                    result = null;
                    break;
                }
                String key = keys[i];
                JsonElement value = request.get(key);
                if (value != null && !(value instanceof JsonNull)) {
                    Object raw;
                    try {
                        raw = value.getAsString();
                    } catch (Throwable e) {
                        // The exception is captured and turned into null below, so a bad value
                        // moves the loop to the next key instead of throwing.
                        raw = ResultKt.createFailure(e);
                    }
                    if (raw instanceof Result.Failure) {
                        raw = null;
                    }
                    trimmed = (String) raw;
                    result = trimmed != null ? StringsKt.trim(trimmed).toString() : null;
                    if (result != null && result.length() != 0) {
                        break;
                    }
                }
                i++;
            }
            if (result == null) {
                return null;
            }
            String it = StringsKt.trim(result).toString();
            if (it.length() > 0) {
                return it;
            }
            return null;
        }

        /**
         * Tries the three key spellings in order and returns the first value that reads as an int.
         * Gson's getAsInt also parses numeric strings but fails on padded text such as " 7 ",
         * which the string fallback then trims and parses.
         */
        public static Integer seqFromRequest(JsonObject request) {
            Integer value;
            String trimmed;
            String[] keys = {"event_seq", "eventSeq", "seq"};
            Integer result = null;
            int i = 0;
            while (true) {
                if (i >= 3) {
                    value = null;
                    break;
                }
                String key = keys[i];
                JsonElement field = request.get(key);
                if (field == null || (field instanceof JsonNull)) {
                    value = null;
                } else {
                    Object asInt;
                    try {
                        asInt = field.getAsInt();
                    } catch (Throwable e) {
                        asInt = ResultKt.createFailure(e);
                    }
                    if (asInt instanceof Result.Failure) {
                        asInt = null;
                    }
                    value = (Integer) asInt;
                    // Any parsed int, even a negative one, stops the search at this key.
                    if (value != null) {
                        break;
                    }
                    Object asString;
                    try {
                        asString = field.getAsString();
                    } catch (Throwable e) {
                        asString = ResultKt.createFailure(e);
                    }
                    if (asString instanceof Result.Failure) {
                        asString = null;
                    }
                    String raw = (String) asString;
                    if (raw != null) {
                        trimmed = StringsKt.trim(raw).toString();
                    } else {
                        trimmed = null;
                    }
                    if (trimmed != null) {
                        value = StringsKt.toIntOrNull(trimmed);
                    }
                    if (value != null) {
                        break;
                    }
                }
                i++;
            }
            // A negative value found first yields null without trying later keys, so {"event_seq":
            // -1, "seq": 4} returns null.
            if (value != null && value.intValue() >= 0) {
                result = value;
            }
            return result;
        }

        /**
         * Only the first non-null key is used, so {"event_seq": "x", "seq": "4"} returns null.
         * Values are cast to String, so the map must hold strings under these keys or a
         * ClassCastException is thrown.
         */
        public static Integer seqFromMap(Map data) {
            String trimmed;
            String value = (String) data.get("event_seq");
            if (value == null) {
                value = (String) data.get("eventSeq");
                if (value == null) {
                    value = (String) data.get("seq");
                }
            }
            String str = value;
            if (str == null || (trimmed = StringsKt.trim(str).toString()) == null) {
                return null;
            }
            Integer parsed = StringsKt.toIntOrNull(trimmed);
            if (parsed == null) {
                return null;
            }
            if (parsed.intValue() >= 0) {
                return parsed;
            }
            return null;
        }

        /**
         * Uses the same key order as epochFromRequest, but a blank first match returns null
         * without trying later keys.
         */
        public static String epochFromMap(Map data) {
            String trimmed;
            boolean nonEmpty = false;
            String value = (String) data.get("call_session_epoch");
            if (value == null) {
                value = (String) data.get("callSessionEpoch");
                if (value == null) {
                    value = (String) data.get("session_epoch");
                    if (value == null) {
                        value = (String) data.get("sessionEpoch");
                    }
                }
            }
            String str = value;
            if (str == null || (trimmed = StringsKt.trim(str).toString()) == null) {
                return null;
            }
            if (trimmed.length() > 0) {
                nonEmpty = true;
            }
            if (nonEmpty) {
                return trimmed;
            }
            return null;
        }
    }
}
