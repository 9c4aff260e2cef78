// Plain stand-in for CameraX's math helper under its renamed name j0.c_2: z clamps a value into a range.
package j0;

public final class c_2 {
    private c_2() {
    }

    public static float z(float value, float lower, float upper) {
        return Math.max(lower, Math.min(upper, value));
    }
}
