/*
 * Rectangle in the unit square. Its area is (right − left) × (bottom − top), or 0 unless left and
 * top are at least 0, right and bottom at most 1, left < right and top < bottom.
 */
package app.codec;

public abstract class NormalizedRect {
    public final float getArea() {
        if (!isValid()) {
            return 0.0f;
        }
        return (getRight() - getLeft()) * (getBottom() - getTop());
    }

    public final boolean isValid() {
        return getLeft() >= 0.0f && getLeft() < getRight() && getRight() <= 1.0f && getTop() >= 0.0f && getTop() < getBottom() && getBottom() <= 1.0f;
    }

    public abstract float getRight();

    public abstract float getLeft();

    public abstract float getBottom();

    public abstract float getTop();
}
