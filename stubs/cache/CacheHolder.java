// Stand-in for a library's cache holder (outside code no registry serves): SqlOperation keeps one Entry in a static field.
package cache;

public final class CacheHolder {
    public static final class Entry {
    }
}
