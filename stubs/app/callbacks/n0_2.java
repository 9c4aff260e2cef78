// Stand-in for the webview plugin's FlutterAssetManager proxy API (obfuscated app.callbacks.n0_2).
package app.callbacks;

public class n0_2 {
}
