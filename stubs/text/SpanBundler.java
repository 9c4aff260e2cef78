// Stand-in for a media library's bundling of one text span: its range, flags, type and extras.
package text;

import android.os.Bundle;
import android.text.Spanned;

public final class SpanBundler {
    public static final String KEY_SPAN = "span";

    private SpanBundler() {
    }

    public static Bundle bundleSpan(Spanned spanned, Object span, int type, Bundle extras) {
        Bundle bundle = new Bundle();
        bundle.putInt("start", spanned.getSpanStart(span));
        bundle.putInt("end", spanned.getSpanEnd(span));
        bundle.putInt("flags", spanned.getSpanFlags(span));
        bundle.putInt("type", type);
        if (extras != null) bundle.putBundle("params", extras);
        return bundle;
    }
}
