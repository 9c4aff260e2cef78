// Stand-in for webview_flutter_android's generated pigeon registrar.
package webview;

public class ApiRegistrar extends BaseApiRegistrar {
}
