package app.encoding;

import encoders.Callback;
import unnamed.WebViewPigeonHandler;

/**
 * Single shared instance. The static block runs once, after INSTANCE is assigned, and covers tags
 * 1 and 2.
 */
public final class ImageEncoder implements Callback {
    public static final ImageEncoder INSTANCE = new ImageEncoder();

    static {
        // Builds the tag property of each field; the results are not kept.
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.m(Component.class, new BindingRecord(1, Scope.DEFAULT)));
        WebViewPigeonHandler.unmodifiableCopy(androidx.lifecycle.e0_2.m(Component.class, new BindingRecord(2, Scope.DEFAULT)));
    }

    @Override
    public final void accept(Object value, Object context) {
        Image image = (Image) value;
        throw null;
    }
}
