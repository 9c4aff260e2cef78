// Stand-in for a camerax plugin proxy API (named app.webview.CallbackHostApi by the code).
package app.webview;

public class CallbackHostApi {
}
