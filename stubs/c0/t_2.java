// Plain stand-in for a CameraX constant under its renamed name c0.t_2 (c).
package c0;

public final class t_2 {
    public static final t_2 c = new t_2();
}
