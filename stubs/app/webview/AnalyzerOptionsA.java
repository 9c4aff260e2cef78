// Stand-in for a camerax plugin proxy API (named app.webview.AnalyzerOptionsA by the code).
package app.webview;

public class AnalyzerOptionsA {
}
