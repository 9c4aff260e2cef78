// Stand-in for the webview plugin's unnamed proxy API (obfuscated app.callbacks.z1_2).
package app.callbacks;

public class z1_2 {
}
