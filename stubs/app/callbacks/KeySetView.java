// Stand-in for the webview plugin's SslErrorHandler proxy API.
package app.callbacks;

public class KeySetView {
}
