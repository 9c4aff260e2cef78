package app.codec;

/**
 * Collects the four values of a BoundsFloats.
 */
public final class BoundsFloatsBuilder {
    public Float first;
    public Float second;
    public Float third;
    public Float fourth;
}
