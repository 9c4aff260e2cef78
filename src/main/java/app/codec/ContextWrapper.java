/*
 * Subclass of MultimapEntryIterator that only passes its ContextArgs to the superclass
 * constructor.
 */
package app.codec;

public final class ContextWrapper extends MultimapEntryIterator {
    public ContextWrapper(final ContextArgs source) {
        super(source);
    }
}
