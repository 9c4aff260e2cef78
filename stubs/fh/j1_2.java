// Plain stand-in for the camerax plugin's DeviceOrientationManager proxy API implementation (fh.j1_2).
package fh;

public class j1_2 extends app.webview.b3_2 {
}
