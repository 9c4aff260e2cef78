// Stand-in for the webview plugin's PermissionRequest proxy API.
package app.callbacks;

public class PermissionRequestApi {
}
