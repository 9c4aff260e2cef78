// Stand-in for the webview plugin's WebSettings proxy API.
package app.callbacks;

public class WebSettingsApi {
}
