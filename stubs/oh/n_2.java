// Stand-in for webview_flutter_android's CookieManager proxy API implementation (obfuscated oh.n_2).
package oh;

public class n_2 extends k0_2 {
}
