package app.codec;

import holders.Holder;

/**
 * Where a zoom request goes: the holder of the camera session and the highest ratio allowed (0
 * for no limit).
 */
public final class Anchor {
    public final Holder target;
    public final float limit;

    public Anchor(Holder target, float limit) {
        this.target = target;
        this.limit = limit;
    }
}
