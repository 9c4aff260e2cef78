// Stand-in for webview_flutter_android's WebViewFeature proxy API (obfuscated oh.l1_2).
package oh;

public class l1_2 {
}
