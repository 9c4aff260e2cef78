// Stand-in for the webview plugin's WebSettings proxy API implementation.
package app.callbacks;

public class WebSettingsProxyApi extends WebSettingsApi {
}
