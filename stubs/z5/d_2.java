// Plain stand-in for androidx.webkit's WebViewFeature (obfuscated z5.d_2; androidx.webkit is on no reachable
// registry): the framework WebView here has no WebView provider, so it supports none of androidx.webkit's features.
package z5;

public final class d_2 {
    private d_2() {
    }

    public static boolean a(String feature) {
        return false;
    }
}
