// Plain stand-in for the camerax plugin's VideoCapture proxy API implementation (app.webview.b5_2).
package app.webview;

public class b5_2 extends f4_2 {
}
