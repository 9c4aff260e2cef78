// Stand-in for the image_picker plugin's pigeon messages (obfuscated o_2): its host API, the media selection and
// general options Dart sends, and its error.
package io.flutter.plugins.imagepicker;

public final class o_2 {
    private o_2() {
    }

    /** ImagePickerApi. */
    public interface f_2 {
    }

    /** MediaSelectionOptions: the image selection options. */
    public static final class h_2 {
        public Object a;
    }

    /** GeneralOptions: allow multiple (a), use the photo picker (b), the item limit (c). */
    public static final class e_2 {
        public boolean a;
        public boolean b;
        public Long c;
    }

    /** The plugin's error: a code and a message. */
    public static final class d_2 extends RuntimeException {
        public final String code;

        public d_2(String code, String message) {
            super(message);
            this.code = code;
        }
    }
}
