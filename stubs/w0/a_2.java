// Plain stand-in for CameraX's AspectRatioStrategy under its renamed name w0.a_2: c, the 4:3 fallback constant.
package w0;

public final class a_2 {
    public static final a_2 c = new a_2();
}
