/*
 * Acts as a removeIf predicate for timestamped call-id entries: an entry matches when its
 * millisecond value is strictly less than the cutoff set in the constructor.
 */
package app.callalert;

import kotlin.jvm.functions.Function1;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

/** Matches map entries whose timestamp value is older than the threshold. */
public final class OutdatedEntryFilter implements Function1 {

    public final long threshold;

    public OutdatedEntryFilter(final long threshold) {
        this.threshold = threshold;
    }

    @Override
    public final Object invoke(final Object o) {
        final Map.Entry entry = (Map.Entry) o;
        Intrinsics.checkNotNullParameter(entry, "it");
        return ((Number) entry.getValue()).longValue() < this.threshold;
    }
}
