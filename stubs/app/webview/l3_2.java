// Plain stand-in for a camerax plugin proxy API (named app.webview.l3_2 by the code); no camera runs here.
package app.webview;

public class l3_2 {
}
