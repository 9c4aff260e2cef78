// Plain stand-in for a camerax plugin proxy API (named app.webview.d5_2 by the code); no camera runs here.
package app.webview;

public class d5_2 {
}
