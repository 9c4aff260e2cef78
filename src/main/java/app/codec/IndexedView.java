/*
 * Exposes a CompactHashMap by position, returning a new IndexedEntry for each index requested, so
 * entries are never cached.
 */
package app.codec;

public final class IndexedView extends IndexedCollection {
    public final CompactHashMap source;

    public IndexedView(CompactHashMap compactHashMap) {
        super(compactHashMap);
        this.source = compactHashMap;
    }

    @Override
    public final Object getElement(int i) {
        return new IndexedEntry(this.source, i);
    }
}
