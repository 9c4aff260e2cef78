// Stand-in for webview_flutter_android's WebViewFeature proxy API implementation (obfuscated app.callbacks.m2_2).
package app.callbacks;

public class m2_2 extends oh.l1_2 {
}
