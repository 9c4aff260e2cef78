// Stand-in for a media library's bundling of one text span: its range, flags, type and extras.
package text;

import android.os.Bundle;
import android.text.Spanned;

public final class SpanBundler {
    public static final String KEY_SPAN = "span", START = "start", END = "end", FLAGS = "flags", TYPE = "type",
            PARAMS = "params";

    private SpanBundler() {
    }

    public static Bundle bundleSpan(Spanned spanned, Object span, int type, Bundle extras) {
        Bundle bundle = new Bundle();
        bundle.putInt(START, spanned.getSpanStart(span));
        bundle.putInt(END, spanned.getSpanEnd(span));
        bundle.putInt(FLAGS, spanned.getSpanFlags(span));
        bundle.putInt(TYPE, type);
        if (extras != null) bundle.putBundle(PARAMS, extras);
        return bundle;
    }
}
