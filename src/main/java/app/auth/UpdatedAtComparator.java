package app.auth;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class UpdatedAtComparator<T> implements Comparator {
    @Override
    public final int compare(Object t1, Object t2) {
        SessionStore.SessionEntry session1 = (SessionStore.SessionEntry) t1;
        SessionStore.SessionEntry session2 = (SessionStore.SessionEntry) t2;

        long updated1 = session2.updatedAt;
        long updated2 = session1.updatedAt;

        // Passes the second entry's timestamp first; swapping operands reverses the order compareValues
        // defines.
        return ComparisonsKt.compareValues(updated1, updated2);
    }
}
