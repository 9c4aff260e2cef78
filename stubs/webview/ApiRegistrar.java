// Stand-in for webview_flutter_android's generated pigeon registrar (#4).
package webview;

public class ApiRegistrar extends BaseApiRegistrar {
}
