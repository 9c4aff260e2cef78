// Stand-in for the webview plugin's SslCertificate proxy API (obfuscated app.callbacks.s0_2).
package app.callbacks;

public class s0_2 {
}
