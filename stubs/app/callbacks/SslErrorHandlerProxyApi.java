// Stand-in for the webview plugin's SslErrorHandler proxy API implementation.
package app.callbacks;

public class SslErrorHandlerProxyApi extends KeySetView {
}
