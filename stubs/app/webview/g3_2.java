// Plain stand-in for a camerax plugin proxy API (named app.webview.g3_2 by the code); no camera runs here.
package app.webview;

public class g3_2 {
}
