/*
 * Serves as a removeIf predicate over a map from call ids to millisecond timestamps: an entry
 * matches when its value is strictly below the cutoff fixed at construction.
 */
package app.callalert;

import kotlin.jvm.functions.Function1;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

/** Matches map entries whose timestamp value is older than the threshold. */
public final class AgedEntryFilter implements Function1 {

    public final long threshold;

    public AgedEntryFilter(final long threshold) {
        this.threshold = threshold;
    }

    @Override
    public final Object invoke(final Object o) {
        final Map.Entry entry = (Map.Entry) o;
        Intrinsics.checkNotNullParameter(entry, "it");
        return ((Number) entry.getValue()).longValue() < this.threshold;
    }
}
