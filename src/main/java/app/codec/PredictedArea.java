/*
 * Holds an immutable rectangle as four float edges and serves them through the NormalizedRect
 * getters, with left and top as the minimum corner and right and bottom as the maximum. equals and
 * hashCode both work on the raw float bits of the edges, and toString prints a confidence score
 * fixed at 0.0.
 */
package app.codec;

public final class PredictedArea extends NormalizedRect {
    public final float xMin;
    public final float yMin;
    public final float xMax;
    public final float yMax;

    public PredictedArea(float f, float f2, float f3, float f4) {
        this.xMin = f;
        this.yMin = f2;
        this.xMax = f3;
        this.yMax = f4;
    }

    @Override
    public final float getRight() {
        return this.xMax;
    }

    @Override
    public final float getLeft() {
        return this.xMin;
    }

    @Override
    public final float getBottom() {
        return this.yMax;
    }

    @Override
    public final float getTop() {
        return this.yMin;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != this) {
            // Any NormalizedRect can match, not only a PredictedArea, because the other side is
            // read through its getters.
            if (obj instanceof NormalizedRect) {
                NormalizedRect rect = (NormalizedRect) obj;
                // Comparing bits makes NaN equal to NaN and keeps 0.0 and -0.0 apart, unlike ==.
                if (Float.floatToIntBits(this.xMin) == Float.floatToIntBits(rect.getLeft())) {
                    if (Float.floatToIntBits(this.yMin) == Float.floatToIntBits(rect.getTop())) {
                        if (Float.floatToIntBits(this.xMax) == Float.floatToIntBits(rect.getRight())) {
                            if (Float.floatToIntBits(this.yMax) == Float.floatToIntBits(rect.getBottom())) {
                                // This check compares the constant 0.0 with itself and always
                                // passes, so equality rests on the four edges.
                                if (Float.floatToIntBits(0.0f) == Float.floatToIntBits(0.0f)) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each edge's bits are XORed in and multiplied by 1000003 in turn, and the last XOR with
        // the bits of 0.0f, which are zero, leaves the hash unchanged.
        return ((((((((Float.floatToIntBits(this.xMin) ^ 1000003) * 1000003) ^ Float.floatToIntBits(this.yMin)) * 1000003) ^ Float.floatToIntBits(this.xMax)) * 1000003) ^ Float.floatToIntBits(this.yMax)) * 1000003) ^ Float.floatToIntBits(0.0f);
    }

    @Override
    public final String toString() {
        float f = this.xMin;
        float f2 = this.yMin;
        float f3 = this.xMax;
        float f4 = this.yMax;
        StringBuilder sb = new StringBuilder("PredictedArea{xMin=");
        sb.append(f);
        sb.append(", yMin=");
        sb.append(f2);
        sb.append(", xMax=");
        sb.append(f3);
        sb.append(", yMax=");
        sb.append(f4);
        sb.append(", confidenceScore=");
        sb.append(0.0f);
        sb.append("}");
        return sb.toString();
    }
}
