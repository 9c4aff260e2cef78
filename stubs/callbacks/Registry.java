// Stand-in for an unnamed callback registry whose entry CleanupRunnable kind 6 fires.
package callbacks;

public final class Registry {
    public static class Entry {
        public int fired;

        public void fire() {
            fired++;
        }
    }
}
