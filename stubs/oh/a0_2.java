// Stand-in for webview_flutter_android's HttpAuthHandler proxy API implementation (obfuscated oh.a0_2).
package oh;

public class a0_2 extends p0_2 {
}
