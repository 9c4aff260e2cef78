/*
 * Iterates an AbstractMultimapView by wrapping it in a ContextWrapper; iterator() requires the
 * backing view to also be ContextArgs, otherwise it throws ClassCastException.
 */
package app.codec;

import java.util.Iterator;

public class BackedIterable extends BaseIterable {
    public final AbstractMultimapView backing;

    public BackedIterable(AbstractMultimapView abstractMultimapView) {
        this.backing = abstractMultimapView;
    }

    @Override // java.util.Collection, java.lang.Iterable
    public final Iterator iterator() {
        ContextArgs contextArgs = (ContextArgs) this.backing;
        contextArgs.getClass();
        return new ContextWrapper(contextArgs);
    }
}
