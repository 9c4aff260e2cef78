// Stand-in for a camerax plugin proxy API (named app.webview.LiveDataApi by the code).
package app.webview;

public class LiveDataApi {
}
