/*
 * Holds one process-wide LruCache2, built with 20, for shared use.
 */
package push.compat;

public final class SharedCaches {
    public static final LruCache2 pool = new LruCache2(20);
}
