// Stand-in for a library's registry and its entries.
package registry;

public final class Registry {
    public static class Entry {
    }
}
