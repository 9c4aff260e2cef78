// Stand-in for a camerax plugin proxy API (named app.webview.PreviewApi by the code).
package app.webview;

public class PreviewApi {
}
