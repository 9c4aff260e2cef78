// Stand-in for the webview plugin's WebView proxy API implementation.
package app.callbacks;

public class Interrupter extends WebViewApi {
}
