// Stand-in for webview_flutter_android's CookieManager proxy API (obfuscated oh.k0_2).
package oh;

public class k0_2 {
}
