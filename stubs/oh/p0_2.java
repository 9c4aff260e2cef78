// Stand-in for webview_flutter_android's HttpAuthHandler proxy API (obfuscated oh.p0_2).
package oh;

public class p0_2 {
}
