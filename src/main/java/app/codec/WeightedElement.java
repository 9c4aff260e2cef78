/*
 * Immutable pair of an Anchor and a float weight, both set in the constructor.
 */
package app.codec;

public final class WeightedElement {
    public final Anchor element;
    public final float weight;

    public WeightedElement(Anchor anchor, float f) {
        this.element = anchor;
        this.weight = f;
    }
}
