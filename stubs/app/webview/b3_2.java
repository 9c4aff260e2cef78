// Plain stand-in for a camerax plugin proxy API (named app.webview.b3_2 by the code); no camera runs here.
package app.webview;

public class b3_2 {
}
