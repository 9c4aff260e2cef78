// Stand-in for the camerax plugin's Preview proxy API implementation.
package app.webview;

public class PreviewProxyApi extends PreviewApi {
}
