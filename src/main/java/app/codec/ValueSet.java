package app.codec;

import java.util.AbstractCollection;

/** The values of one key of a multimap, as its map view hands them out. */
public abstract class ValueSet extends AbstractCollection {
}
