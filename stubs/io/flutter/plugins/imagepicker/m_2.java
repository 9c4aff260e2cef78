// Stand-in for the image_picker plugin's item limit (obfuscated m_2): Dart's limit when it gives one, else the picker's maximum.
package io.flutter.plugins.imagepicker;

import app.mediacontract.MultiMediaPicker;

public final class m_2 {
    private m_2() {
    }

    public static int a(o_2.e_2 options) {
        return options.c != null && options.c > 1 ? options.c.intValue() : MultiMediaPicker.Limits.max();
    }
}
