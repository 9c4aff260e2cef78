// Stand-in for the webview plugin's unnamed proxy API (obfuscated app.callbacks.p1_2).
package app.callbacks;

public class p1_2 {
}
