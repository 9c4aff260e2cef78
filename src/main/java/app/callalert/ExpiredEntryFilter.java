/*
 * Works as a removeIf predicate on call-id timestamp entries, matching each entry whose
 * millisecond value falls strictly below the cutoff given at construction.
 */
package app.callalert;

import kotlin.jvm.functions.Function1;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

/** Matches map entries whose timestamp value is older than the threshold. */
public final class ExpiredEntryFilter implements Function1 {

    public final long threshold;

    public ExpiredEntryFilter(final long threshold) {
        this.threshold = threshold;
    }

    @Override
    public final Object invoke(final Object o) {
        final Map.Entry entry = (Map.Entry) o;
        Intrinsics.checkNotNullParameter(entry, "it");
        return ((Number) entry.getValue()).longValue() < this.threshold;
    }
}
