package app.auth;

import d7.f_2;

import java.util.Comparator;

public final class RecentFirstComparator<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        SessionStore.SessionEntry session1 = (SessionStore.SessionEntry) a;
        SessionStore.SessionEntry session2 = (SessionStore.SessionEntry) b;

        long updated1 = session2.updatedAt;
        long updated2 = session1.updatedAt;

        // Passes the second entry's timestamp first; swapping operands reverses the order f_2.f
        // defines.
        return f_2.f(updated1, updated2);
    }
}
