// Stand-in for the webview plugin's ClientCertRequest proxy API (obfuscated app.callbacks.j0_2).
package app.callbacks;

public class j0_2 {
}
