// Stand-in for the webview plugin's WebView proxy API.
package app.callbacks;

public class WebViewApi {
}
