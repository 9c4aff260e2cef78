// Stand-in for the webview plugin's WebSettings proxy API (obfuscated app.callbacks.y0_2).
package app.callbacks;

public class y0_2 {
}
