// Stand-in for the webview plugin's PermissionRequest proxy API implementation.
package app.callbacks;

public class PermissionRequestProxyApi extends PermissionRequestApi {
}
