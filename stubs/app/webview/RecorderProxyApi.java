// Stand-in for the camerax plugin's Recorder proxy API implementation.
package app.webview;

public class RecorderProxyApi extends AnalyzerOptionsA {
}
