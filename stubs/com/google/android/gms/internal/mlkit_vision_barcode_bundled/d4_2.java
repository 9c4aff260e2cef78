// Stand-in for the protobuf-lite runtime bundled (renamed) in ML Kit's barcode model AAR, which no
// registry serves under these names: the array-backed repeated-field list; d is the shared empty one, which can't be changed.
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public final class d4_2<E> extends AbstractList<E> implements y2_2<E> {
    public static final d4_2 d = new d4_2(new ArrayList(), false);
    private final ArrayList<E> elements;
    private final boolean mutable;

    private d4_2(ArrayList<E> elements, boolean mutable) {
        this.elements = elements;
        this.mutable = mutable;
    }

    public d4_2(List<E> copyOf) {
        this(new ArrayList<>(copyOf), true);
    }

    @Override
    public E get(int index) {
        return elements.get(index);
    }

    @Override
    public int size() {
        return elements.size();
    }

    @Override
    public void add(int index, E element) {
        if (!mutable) {
            throw new UnsupportedOperationException();
        }
        elements.add(index, element);
    }
}
