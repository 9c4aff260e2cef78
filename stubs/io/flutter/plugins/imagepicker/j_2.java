// Stand-in for the image_picker plugin's already-active answer (obfuscated j_2).
package io.flutter.plugins.imagepicker;

public final class j_2 {
    private j_2() {
    }

    /** The path a picked file was copied to; nothing pending takes it here. */
    public void d(String path) {
    }

    /** Told the path a picked file was copied to. */
    public interface e_2 {
        void a(String path);
    }

    public static void a(r_2 result) {
        result.b(new o_2.d_2("already_active", "Image picker is already active"));
    }
}
