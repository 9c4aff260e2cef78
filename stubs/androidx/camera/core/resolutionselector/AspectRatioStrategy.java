/** Plain stand-in for CameraX's AspectRatioStrategy: a, the preferred ratio (-1 default, 0 4:3, 1 16:9); c, the 4:3-with-fallback strategy. */
package androidx.camera.core.resolutionselector;

public final class AspectRatioStrategy {
    public static final AspectRatioStrategy c = new AspectRatioStrategy(0);
    public final int a;

    public AspectRatioStrategy(int ratio) {
        this.a = ratio;
    }
}
