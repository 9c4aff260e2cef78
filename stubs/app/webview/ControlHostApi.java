// Stand-in for a camerax plugin proxy API (named app.webview.ControlHostApi by the code).
package app.webview;

public class ControlHostApi {
}
