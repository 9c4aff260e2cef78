/*
 * Holds four Float values copied from a BoundsFloatsBuilder at construction. They are final
 * references to immutable Floats, so later builder changes never reach them.
 */
package app.codec;

public final class BoundsFloats {
    public final Float first;
    public final Float second;
    public final Float third;
    public final Float fourth;

    public BoundsFloats(BoundsFloatsBuilder builder) {
        this.first = builder.first;
        this.second = builder.second;
        this.third = builder.third;
        this.fourth = builder.fourth;
    }
}
