package app.codec;

/** Base of the entries view of a multimap. */
public abstract class BaseIterable extends EntrySetView {
}
