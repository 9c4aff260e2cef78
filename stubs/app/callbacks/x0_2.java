// Stand-in for the webview plugin's WebChromeClient proxy API (obfuscated app.callbacks.x0_2).
package app.callbacks;

public class x0_2 {
}
