// Plain stand-in for a camerax plugin proxy API (named app.webview.f4_2 by the code); no camera runs here.
package app.webview;

public class f4_2 {
}
