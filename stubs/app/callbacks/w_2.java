// Stand-in for the webview plugin's unnamed proxy API (obfuscated app.callbacks.w_2).
package app.callbacks;

public class w_2 {
}
