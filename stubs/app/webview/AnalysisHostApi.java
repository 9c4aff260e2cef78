// Stand-in for a camerax plugin proxy API (named app.webview.AnalysisHostApi by the code).
package app.webview;

public class AnalysisHostApi {
}
