// Plain stand-in for CameraX's ResolutionSelector (obfuscated w0.c_2): its strategies and filter.
package w0;

public final class c_2 {
    public final Object aspectRatio;
    public final d_2 resolution;
    public final b_2 filter;

    public c_2(Object aspectRatio, d_2 resolution, b_2 filter) {
        this.aspectRatio = aspectRatio;
        this.resolution = resolution;
        this.filter = filter;
    }
}
