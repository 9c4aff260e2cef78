// Stand-in for the webview plugin's View proxy API (obfuscated app.callbacks.w0_2).
package app.callbacks;

public class w0_2 {
}
