// Stand-in for webview_flutter_android's SslCertificate.DName proxy API implementation (obfuscated oh.o1_2).
package oh;

public class o1_2 extends t0_2 {
}
