// Stand-in for webview_flutter_android's SslCertificate.DName proxy API (obfuscated oh.t0_2).
package oh;

public class t0_2 {
}
