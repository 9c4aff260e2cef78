// Stand-in for webview_flutter_android's WebViewClient proxy API (obfuscated oh.j1_2).
package oh;

public class j1_2 {
}
