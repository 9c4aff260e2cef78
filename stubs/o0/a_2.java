// Plain stand-in for CameraX's immutable zoom state under its renamed name o0.a_2.
package o0;

public final class a_2 {
    public final float ratio;
    public final float maxRatio;
    public final float minRatio;
    public final float linear;

    public a_2(float ratio, float maxRatio, float minRatio, float linear) {
        this.ratio = ratio;
        this.maxRatio = maxRatio;
        this.minRatio = minRatio;
        this.linear = linear;
    }
}
