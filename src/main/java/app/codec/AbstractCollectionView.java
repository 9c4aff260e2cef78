package app.codec;

import java.util.AbstractSet;

/** Base of the set views over a map. */
public abstract class AbstractCollectionView extends AbstractSet<Object> {
}
